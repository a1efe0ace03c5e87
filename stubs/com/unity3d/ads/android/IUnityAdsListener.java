// Stand-in for the Unity Ads SDK's listener (no ad service here).
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onShow();

	void onHide();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onVideoStarted();
}
