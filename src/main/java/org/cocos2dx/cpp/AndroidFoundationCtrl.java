/*
 * Gives the native side a few static helpers. Two of them read the package name and the app label
 * through the Cocos2dx context. Two others start a share chooser and an app-store page on the UI
 * thread of the activity stored by Init. ShareGame and RateRequest need Init to have run first;
 * the two getters do not.
 */
package org.cocos2dx.cpp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidFoundationCtrl {
	private static AppActivity _appActivity = null;
	
	public static void Init(AppActivity activity)
	{
		Log.d("AndroidFoundationCtrl", "AndroidFoundationCtrl >>>>>>>>>>>>>>>>>>>>>>>> Init");	
		_appActivity = activity;
	}
	
	public static String GetPackageName()
	{
		Log.d("AndroidFoundationCtrl", "AndroidFoundationCtrl >>>>>>>>>>>>>>>>>>>>>>>> GetPackageName");	
		return Cocos2dxActivity.getContext().getPackageName();
	}
	
	public static String GetAppName()
	{
		Log.d("AndroidFoundationCtrl", "AndroidFoundationCtrl >>>>>>>>>>>>>>>>>>>>>>>> GetAppName");
		// Any failure while loading the label is swallowed, so callers get an empty string instead
		// of an exception.
		String appName = "";
	
		try {
			appName =  Cocos2dxActivity.getContext().getApplicationInfo().
					loadLabel(Cocos2dxActivity.getContext().getPackageManager()).toString();
		} catch (Exception e) {
		}
		
		return appName;
	}
	
	public static void ShareGame(String filename, String msg)
	{
		Log.d("AndroidFoundationCtrl", "ShareGame >>>>>>>>>>>>>>>>>>> filename:" + filename + " MSG:" + msg);
		_appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				// The filename string is parsed as given, so it must already be a URI the
				// receiving app can open; the read-permission flag lets that app access it.
				Uri fileUri = Uri.parse(filename);
				shareIntent.putExtra(Intent.EXTRA_TEXT,  msg);
				shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		    	_appActivity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
			}
		});
	}
	
    public static void RateRequest()
    {
    	Log.d("AndroidFoundationCtrl", "----------------> RateRequest");
		_appActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The market: scheme needs an installed store app; without one, the
				// ActivityNotFoundException is only logged and no fallback is opened.
				Uri uri = Uri.parse("market://details?id=" + GetPackageName());
				Log.i("AndroidFoundationCtrl", "----------------> game uri:" + uri);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					_appActivity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.e("AndroidFoundationCtrl", "----------------> RateRequest no app store:" + e.getMessage());
				}
			}
			
		});
    }
}
