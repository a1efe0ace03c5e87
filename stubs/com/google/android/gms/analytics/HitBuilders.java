// Stand-in for the Google Analytics client's hit builders (served by no registry here): a hit holds
// exactly the fields set on it.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> fields = new LinkedHashMap<>();

		@SuppressWarnings("unchecked")
		protected T set(String name, String value) {
			// Fields are stored under plain names such as type or category, not the &t and &ec
			// keys that the real builders use.
			fields.put(name, value);
			return (T) this;
		}

		public T setCustomDimension(int index, String dimension) {
			return set("dimension" + index, dimension);
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(fields);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			set("type", "screenview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			set("type", "event");
		}

		public EventBuilder setCategory(String category) {
			return set("category", category);
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}

		public EventBuilder setLabel(String label) {
			return set("label", label);
		}

		public EventBuilder setValue(long value) {
			return set("value", Long.toString(value));
		}
	}
}
