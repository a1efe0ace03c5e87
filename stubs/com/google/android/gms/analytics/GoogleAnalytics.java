// Stand-in for the Google Analytics client (served by no registry here): one instance per
// application, which keeps its dispatch period and makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
	private static final Map<Context, GoogleAnalytics> instances = new HashMap<>();
	private int dispatchPeriod = 1800;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		return instances.computeIfAbsent(context.getApplicationContext(), app -> new GoogleAnalytics());
	}

	/**
	 * Only stores and logs the period; nothing is ever dispatched, unlike in the real client.
	 */
	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
		Log.i("GoogleAnalytics", "local dispatch period " + dispatchPeriod + " s");
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
