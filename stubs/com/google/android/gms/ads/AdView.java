// Stand-in for the AdMob SDK's banner view (no ad service here): a View that keeps its size and ad
// unit id and logs each load, resume and destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only logs; AdMob's AdView requests and displays an ad here.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner " + adUnitId + " " + adSize + " loaded with " + request);
	}

	public void resume() {
		Log.i("AdMob", "banner " + adUnitId + " resumed");
	}

	public void destroy() {
		Log.i("AdMob", "banner " + adUnitId + " destroyed");
	}
}
