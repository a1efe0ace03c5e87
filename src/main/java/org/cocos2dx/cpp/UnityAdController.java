/*
 * Wraps Unity Ads. Init stores the activity and creates the single listener instance, and InitAd
 * passes both to UnityAds.init, so Init must run first. ShowVideoAd selects the rewarded zone and
 * shows the video when one is ready. Among the listener callbacks, only onVideoCompleted acts, and
 * it signals the app only for an unskipped video.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdController implements IUnityAdsListener {
	private static AppActivity _appActivity = null;
	static UnityAdController instance =  null;
	public static void onResume()
	{
		 // Points the SDK at the stored activity again on resume.
		 UnityAds.changeActivity(_appActivity);
	}
	public static void Init(AppActivity activity)
	{
		Log.d("GMAd", "UnityAd >>>>>>>>>>>>>>>>>>>>>>>> Init");
		_appActivity = activity;
		
		instance = new UnityAdController();
	}
	
	public static void InitAd(String gameId)
	{
		Log.d("GMAd", " UnityAd >>>>>>>>>>>>>>>>>>>>>>>> InitAd");
		UnityAds.init(_appActivity, gameId, instance);
	}
	
	public static boolean ShowVideoAd()
	{
		boolean ret = false;
		Log.d("GMAd", "UnityAd >>>>>>>>>>>>>>>>>>>>>>>>>>>>> ShowVideoAd");
		   try {
		    	// A failure to set the zone is only logged, and the show check still runs with
		    	// whichever zone the SDK has active.
		    	UnityAds.setZone("rewardedVideo");
		    } catch (Exception e) {
		    	Log.e("GMAd", " UnityAd----------------> setZone:" + e.getMessage());
		    }
		       
            // True means a video was started, not that it was watched; the completion arrives
            // later through onVideoCompleted.
            if (UnityAds.canShow()) {
            	Log.d("GMAd", " UnityAd >>>>>>>>>>>>>>>>>>>>>>>>>>>>> show video AD");
                UnityAds.show();                
                ret = true;
            }
            
            return ret;
	}
	
	public static boolean IsVideoReady()
	{
		Log.d("GMAd", "UnityAd >>>>>>>>>>>>>>>>>>>>>>>>>>>>> IsVideoReady");
		return UnityAds.canShow();
	}

	@Override
	public void onFetchCompleted() 
	{
	}

	@Override
	public void onFetchFailed() 
	{
	}

	@Override
	public void onShow() 
	{
	}

	@Override
	public void onHide() 
	{
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped) 
	{
		Log.d("GMAd", "UnityAd >>>>>>>>>>>>>>>>>>>>>>>>>>>>> video complete");
		// Forwards command 200 only when the video was watched to the end, not skipped.
		if (!skipped) {
			AppActivity.HandleAppCmd(200);
		}
	}

	@Override
	public void onVideoStarted()
	{
	}
}
