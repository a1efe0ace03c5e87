/*
 * Drives the Chartboost SDK through static methods. Init stores the activity and the Google Play
 * flag; InitAd then starts the SDK on the UI thread and pre-caches an interstitial at the "Level
 * Complete" location. ShowIntersitialAd decides between AdMob and Chartboost, and the lifecycle
 * methods pass the stored activity to the matching SDK calls.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.chartboost.sdk.Chartboost;

public class ChartboostController {
	private static AppActivity _appActivity = null;
	private static boolean isGooglePlayAvailable = false;
	
	private static String appIdStr;
	private static String signatureStr;
	public static void Init(AppActivity activity, boolean isInstalledGP)
	{
		Log.d("GMAd", "Chartboost >>>>>>>>>>>>>>>>>>>>>>>> Init");
		_appActivity = activity;
		isGooglePlayAvailable = isInstalledGP;
	}
	
	public static void InitAd(String appId, String signature)
	{
		Log.d("GMAd", " Chartboost >>>>>>>>>>>>>>>>>>>>>>>> InitAd3");
		appIdStr = appId;
		signatureStr = signature;
		
		_appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.startWithAppId(_appActivity, appIdStr, signatureStr);
				Chartboost.onCreate(_appActivity);			
				Chartboost.onStart(_appActivity);
				// Caching at start-up gives the first hasInterstitial check a chance to find an ad
				// ready.
				Chartboost.cacheInterstitial("Level Complete");
			}
			});
	}
	
	/**
	 * When Google Play is unavailable, this call can block for up to about a second inside the
	 * AdMob wait before Chartboost is tried.
	 */
	public static boolean ShowIntersitialAd()
	{
		Log.d("GMAd", " Chartboost >>>>>>>>>>>>>>>>>>>>>>>> ShowIntersitialAd");
		boolean ret = false;
		
		// without Google Play, try Admob first and fall back to Chartboost
		if(!isGooglePlayAvailable && AdmobController.ShowIntersitialAd())
		{
			ret = true;
		}else if(Chartboost.hasInterstitial("Level Complete"))
		{
			Log.d("GMAd", "Chartboost ----------> ShowIntersitialAd has AD");
			Chartboost.showInterstitial("Level Complete");
			ret = true;
		}else{
			Log.d("GMAd", "Chartboost ----------> ShowIntersitialAd no AD");
			// When nothing is cached, a new load is requested so a later call may succeed; this
			// call still returns false.
			Chartboost.cacheInterstitial("Level Complete");
		}
		
		return ret;
	}
	
	public static void onStart()
	{
	}
	
	public static void onResume()
	{
		 Chartboost.onResume(_appActivity);
	}

	public static void onStop()
	{
		 Chartboost.onStop(_appActivity);
	}

	public static void onDestroy()
	{
		 Chartboost.onDestroy(_appActivity);
	}
	
	public static boolean onBackPressed() 
	{
		return Chartboost.onBackPressed();
	}
}
