// Stand-in for the Tapjoy SDK's log switch (no ad service here): whether the SDK writes its own
// debug lines.
package com.tapjoy;

import android.util.Log;

public final class TapjoyLog {
	private static boolean enabled = true;

	public static void enableLogging(boolean enable) {
		enabled = enable;
		Log.i("Tapjoy", "SDK logging " + (enable ? "on" : "off"));
	}

	static void d(String msg) {
		if (enabled) {
			Log.d("Tapjoy", msg);
		}
	}
}
