// Stand-in for the Google Analytics client's tracker (served by no registry here): there is no
// collection server, so each hit is logged, one line a hit, with the tracking id and screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName = null;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableExceptionReporting(boolean enable) {
		Log.i("GoogleAnalytics", trackingId + " exception reporting " + enable);
	}

	public void enableAutoActivityTracking(boolean enable) {
		Log.i("GoogleAnalytics", trackingId + " auto activity tracking " + enable);
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<>();
		hit.put("trackingId", trackingId);
		hit.put("screenName", screenName);
		hit.putAll(params);
		// Logs the hit instead of queueing it for dispatch as the real Tracker does.
		Log.i("GoogleAnalytics", "hit " + hit);
	}
}
