/*
 * Starts the Tapjoy SDK. Init must store the activity before InitTapjoy saves the id and key,
 * which are then passed to the connect request on the UI thread.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;

public class TapjoyController {
	private static AppActivity _appActivity = null;
	private static String appIdStr;
	private static String appKeyStr;
	public static void Init(AppActivity activity)
	{
		Log.d("GMAd", "Tapjoy >>>>>>>>>>>>>>>>>>>>>>>> Init");
		_appActivity = activity;
	}
	
	public static void InitTapjoy(String appId, String appKey)
	{
		Log.d("GMAd", " Tapjoy >>>>>>>>>>>>>>>>>>>>>>>> InitTapjoy");
		appIdStr = appId;
		appKeyStr = appKey;
		_appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// SDK logging is switched off before connecting.
				TapjoyLog.enableLogging(false);
				TapjoyConnect.requestTapjoyConnect(_appActivity, appIdStr, appKeyStr);
			}
			});
	}
}
