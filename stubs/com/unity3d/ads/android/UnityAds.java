// Stand-in for the Unity Ads SDK (no ad service here): init fetches a video at once; show plays it
// to the end, telling the listener each step.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
	private static final String TAG = "UnityAds";
	private static IUnityAdsListener listener = null;
	private static String zone = null;
	private static boolean fetched = false;
	private static boolean showing = false;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		// The video counts as fetched at once and is reported synchronously, unlike Unity Ads,
		// which fetches over the network.
		fetched = true;
		Log.i(TAG, "init gameId=" + gameId + ", video fetched");
		if (listener != null) {
			listener.onFetchCompleted();
		}
	}

	public static void changeActivity(Activity activity) {
		Log.i(TAG, "activity " + activity);
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean canShow() {
		return fetched && !showing;
	}

	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		showing = true;
		Log.i(TAG, "playing video in zone " + zone);
		if (listener != null) {
			listener.onShow();
			listener.onVideoStarted();
			listener.onVideoCompleted(zone, false);
			listener.onHide();
		}
		showing = false;
		return true;
	}
}
