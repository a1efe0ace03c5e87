// Stand-in for the AdMob SDK's interstitial (no ad service here): loaded only after a load on an ad
// unit id, and shown once per load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private String adUnitId;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Counts as loaded at once; AdMob's InterstitialAd loads asynchronously over the network.
		loaded = adUnitId != null;
		Log.i("AdMob", "interstitial " + adUnitId + (loaded ? " loaded with " + request : " not loaded"));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("AdMob", "interstitial " + adUnitId + " shown");
		}
	}
}
