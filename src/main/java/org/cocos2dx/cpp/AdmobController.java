/*
 * Shows one AdMob banner and one interstitial for the activity stored by Init, keeping all state
 * in static fields. Init must run before anything else, and InitAd must run before the banner and
 * interstitial exist. InitAd records the unit ids, then builds the views and loads the ads on the
 * UI thread. The Hide and Show methods post visibility and position changes to that thread, and
 * only when a banner exists. ShowIntersitialAd posts the show request to the UI thread and then
 * polls volatile flags from the calling thread until the result arrives or the wait runs out.
 */
package org.cocos2dx.cpp;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdmobController {
	/**
	 * Stays null until InitAd's UI runnable runs with a non-empty banner id, so every banner
	 * method checks it before posting work.
	 */
	private static AdView adView = null;
	private static InterstitialAd interAd = null;
	private static AppActivity _appActivity = null;
	/**
	 * Both flags are written on the UI thread and read by the thread polling in ShowIntersitialAd,
	 * so they are volatile to make the writes visible across threads.
	 */
	private static volatile boolean isHandlingAdCmd = false; 
	private static volatile boolean isInterAdShown = false;
	private static boolean isGooglePlayAvailable = false;

	/**
	 * A full-screen container laid over the activity's content; the banner is its only child, and
	 * moving the banner means replacing its layout params inside this container.
	 */
	private static RelativeLayout adReLayout;
	private static int contentWidth;
	// ad id
	private static String bannerId = "";
	/**
	 * An empty id for either unit makes InitAd skip creating that ad.
	 */
	private static String intersId = "";
	
	public static void onResume()
	{
		if (adView != null) {
			adView.resume();
		}
	}
	
	public static void onDestroy()
	{
		if (adView != null) {
			adView.destroy();
		}
	}
	
	/**
	 * Stores the activity that every other method posts to or builds views with, so this must be
	 * called first.
	 */
	public static void Init(AppActivity activity, boolean isInstalledGP)
	{
		Log.d("GMAd", "Admob >>>>>>>>>>>>>>>>>>>>>>>> Init");	
		_appActivity = activity;
		isGooglePlayAvailable = isInstalledGP;
		if(isGooglePlayAvailable){
			
		}
	}
	
	/**
	 * The ids are stored on the caller's thread, but the views are created inside runOnUiThread
	 * because Android views may only be built and changed on the UI thread.
	 */
	public static void InitAd(String banner, String inters)
	{
		Log.d("GMAd", "Admob >>>>>>>>>>>>>>>>>>>>>>>> InitAd");
				
		bannerId = banner;
		intersId = inters;

		_appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(_appActivity != null)
				{
					// Create the ad request.
					if(!bannerId.isEmpty())
					{
						// Pixel width of the default display, reused as the banner width by every
						// later layout change. On the pre-13 path a reflection failure yields a
						// negative code such as -1.
						contentWidth = getDisplaySize(_appActivity.getWindowManager().getDefaultDisplay()).x;
						
						adReLayout = new RelativeLayout(_appActivity);
						RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
					
						// The banner is fixed to the measured display width and wraps its height;
						// bottom alignment is only the starting position.
						RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(contentWidth,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						
						adView = new AdView(_appActivity);
						adView.setAdSize(AdSize.SMART_BANNER);
						adView.setAdUnitId(bannerId);
						
						adReLayout.addView(adView, adParams);
						
						// Adding the emulator as a test device makes emulator builds receive test
						// ads instead of live ones.
						AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
						adView.loadAd(adRequest);
						
						adView.setBackgroundColor(Color.TRANSPARENT);
						
						// addContentView layers the container on top of the existing content
						// instead of replacing it.
						_appActivity.addContentView(adReLayout, reLayoutParams);
						
					}
					
					// interstitial
					if(!intersId.isEmpty())
					{
						interAd = new InterstitialAd(_appActivity);
						interAd.setAdUnitId(intersId);
						// Begin loading your interstitial.
						AdRequest interAdRequest = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
						interAd.loadAd(interAdRequest);
					}
					
				}
			}
			});
	}
	
	public static void HideAd()
	{
		Log.d("GMAd", "Admob >>>>>>>>>>>>>>>>>>>>>>>> HideAd");
		if(adView != null)
		{
			_appActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					// Hiding uses INVISIBLE rather than GONE, and both Show methods test for
					// exactly INVISIBLE before restoring visibility.
					if(adView.isEnabled())
					{
						adView.setEnabled(false);
					}
					if(adView.getVisibility() != View.INVISIBLE)
					{
						adView.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
	
	public static void ShowAdOnTop()
	{
		Log.d("GMAd", "Admob >>>>>>>>>>>>>>>>>>>>>>>> ShowAdOnTop");
		if(adView != null)
		{
			_appActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					if(!adView.isEnabled())
					{
						adView.setEnabled(true);
					}
					if(adView.getVisibility() == View.INVISIBLE)
					{
						adView.setVisibility(View.VISIBLE);
					}
					// A new params object is built each time, so the earlier vertical rule is
					// dropped instead of conflicting with ALIGN_PARENT_TOP.
					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(contentWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					
					adReLayout.updateViewLayout(adView, adParams);
				}
			});
		}
	}
	
	public static void ShowAdOnBottom()
	{
		Log.d("GMAd", "Admob >>>>>>>>>>>>>>>>>>>>>>>> ShowAdOnBottom");
		if(adView != null)
		{
			_appActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					if(!adView.isEnabled())
					{
						adView.setEnabled(true);
					}
					if(adView.getVisibility() == View.INVISIBLE)
					{
						adView.setVisibility(View.VISIBLE);
					}
					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(contentWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					
					adReLayout.updateViewLayout(adView, adParams);
				}
			});
		}
	}
	
	/**
	 * Blocks the caller for about 1000 ms at most (10 polls of 100 ms) while the UI thread tries
	 * to show the ad. It returns false if no ad was created or loaded, or the wait ran out.
	 */
	public static boolean ShowIntersitialAd()
	{
		Log.d("GMAd", " Admob >>>>>>>>>>>>>>>>>>>>>>>> ShowIntersitialAd");
		
		int maxWaitTime = 1000;
		// Both flags are reset before posting, so a result from an earlier call cannot be
		// returned.
		isInterAdShown = false;
		isHandlingAdCmd = true;
		
		_appActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// The show call only happens when the SDK reports a loaded interstitial; otherwise
				// the result stays false.
				boolean ret = false;
				if(interAd != null && interAd.isLoaded())
				{
					Log.d("GMAd", "<<<<<<<<<<<<<<<<<<<<<<<<<<< InterstitialAd Loaded");
					interAd.show();
					ret = true;
				}
				else
				{
					Log.d("GMAd", ">>>>>>>>>>>>>>>>>>> InterstitialAd not ready");
				}
				AdmobController.isHandlingAdCmd = false;
				AdmobController.isInterAdShown = ret;
			}
		});
		
		// wait up to maxWaitTime ms for the UI thread to handle the command
		while(isHandlingAdCmd && maxWaitTime > 0)
		{
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				Log.e("GMAd", "----------------> ShowIntersitialAdCmd exception:" + e.getMessage());
			}
			// The counter drops by 100 per pass even when the sleep is interrupted. For example,
			// if the UI thread finishes after 250 ms, the loop exits after the third sleep, at
			// about 300 ms.
			maxWaitTime -= 100;
		}
		
		return isInterAdShown;
	}
	
	private static Point getDisplaySize(final Display display) {
        // From API level 13, Display.getSize fills the point directly; older levels fall back to
        // reflective getWidth and getHeight calls.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? getDisplaySizeGE13(display) : getDisplaySizeLT13(display);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private static Point getDisplaySizeGE13(final Display display) {
    	final Point point = new Point(0, 0);
        display.getSize(point);
    	return point;
    }

    /**
     * Each reflection failure maps to its own negative pair: -1 for a missing method, -2 for a bad
     * argument, -3 for denied access, and -4 when the method itself threw.
     */
    private static Point getDisplaySizeLT13(final Display display) {
    	Point point;
        try {
            final Method mGetWidth = Display.class.getMethod("getWidth");
            final Method mGetHeight = Display.class.getMethod("getHeight");
            point = new Point((Integer) mGetWidth.invoke(display), (Integer) mGetHeight.invoke(display));
    	} catch (NoSuchMethodException e) {
            point = new Point(-1, -1);
    	} catch (IllegalArgumentException e) {
            point = new Point(-2, -2);
        } catch (IllegalAccessException e) {
            point = new Point(-3, -3);
        } catch (InvocationTargetException e) {
            point = new Point(-4, -4);
        }
    	return point;
    }
    
}
