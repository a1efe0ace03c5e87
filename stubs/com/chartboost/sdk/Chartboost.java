// Stand-in for the Chartboost SDK (no ad service here): once started it caches one interstitial per
// location; showing one uses it up, and the back key closes a showing one.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static String appId = null;
	private static final Set<String> cached = new HashSet<>();
	private static String showing = null;

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		Log.i(TAG, "started appId=" + id + " signature=" + signature);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	/**
	 * The ad is cached at once, with no network request, unlike the Chartboost SDK, which fetches
	 * the ad asynchronously.
	 */
	public static void cacheInterstitial(String location) {
		if (appId != null && cached.add(location)) {
			Log.i(TAG, "cached interstitial at " + location);
		}
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(String location) {
		if (cached.remove(location)) {
			showing = location;
			Log.i(TAG, "showing interstitial at " + location);
		}
	}

	public static boolean onBackPressed() {
		if (showing == null) {
			return false;
		}
		Log.i(TAG, "closed interstitial at " + showing);
		showing = null;
		return true;
	}
}
