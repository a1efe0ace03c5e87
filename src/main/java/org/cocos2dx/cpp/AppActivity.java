/*
 * Sets up the game's activity. In onCreate it passes the activity to each ad, platform and
 * analytics bridge, and tells AdMob and Chartboost whether the Google Play store package is
 * installed. After that, start, resume, stop and destroy go to the bridges that take them, and the
 * back key goes to Chartboost first.
 */
package org.cocos2dx.cpp;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to every bridge and forwards the lifecycle to the controllers.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Hands a command to the game's native code.
	 */
	public static native void HandleAppCmd(int cmd);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts true and turns false only when getPackageInfo throws NameNotFoundException,
		// meaning no package with that name is installed.
		boolean isInstalledGP = true;
		try {
			getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (PackageManager.NameNotFoundException e) {
			isInstalledGP = false;
		}
		// Both ad bridges get the store flag; JobsTest shows that without the store the AdMob
		// interstitial is shown ahead of Chartboost's.
		AdmobController.Init(this, isInstalledGP);
		ChartboostController.Init(this, isInstalledGP);
		TapjoyController.Init(this);
		UnityAdController.Init(this);
		AndroidFoundationCtrl.Init(this);
		Statistics.InitStatistics(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ChartboostController.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdmobController.onResume();
		ChartboostController.onResume();
		UnityAdController.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChartboostController.onStop();
	}

	@Override
	protected void onDestroy() {
		AdmobController.onDestroy();
		ChartboostController.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A true result means Chartboost took the key (JobsTest shows it closing a showing
		// interstitial), so the default handling, which finishes the activity, is skipped.
		if (!ChartboostController.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
