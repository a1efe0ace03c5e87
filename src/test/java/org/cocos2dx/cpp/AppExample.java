/*
 * Runs one Robolectric walk-through. It starts AppActivity with ShadowAppActivity standing in for
 * the native game side, then calls each bridge's static entry points in the order a game might use
 * them, printing every result through print. The banner's placement is read back from the view
 * tree under the content frame. Started intents are taken from the activity shadow's queue, and
 * analytics calls show up only as log lines, because ShadowLog is pointed at stdout.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): launches AppActivity, plays the native game's part on every job with
 * made-up ids and prints what comes back. Not part of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class AppExample {
	private static void print(String call, Object result) {
		System.out.println("=> " + call + ": " + result);
	}

	/**
	 * getRules() is indexed by verb, and a nonzero entry means the rule is set, so a banner at the
	 * bottom and shown prints as "width <w>, bottom, visible".
	 */
	private static String banner(View adView) {
		int[] rules = ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules();
		return "width " + adView.getLayoutParams().width + (rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 ? ", top" : "")
				+ (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? ", bottom" : "")
				+ (adView.getVisibility() == View.VISIBLE ? ", visible" : ", hidden");
	}

	@Test
	public void run() {
		// Sends android.util.Log output, including every stub's log line, to stdout so it
		// interleaves with the printed results.
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		AdmobController.InitAd("demo-banner", "demo-interstitial");
		// The banner is the first child of the single container InitAd adds to the content frame;
		// with an empty banner id nothing is added and this lookup fails.
		View adView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		print("banner after InitAd", banner(adView));
		AdmobController.ShowAdOnTop();
		print("ShowAdOnTop", banner(adView));
		AdmobController.ShowAdOnBottom();
		print("ShowAdOnBottom", banner(adView));
		AdmobController.HideAd();
		print("HideAd", banner(adView));
		print("AdmobController.ShowIntersitialAd", AdmobController.ShowIntersitialAd());
		// JobsTest expects true and then false here, because one load allows one show.
		print("AdmobController.ShowIntersitialAd again", AdmobController.ShowIntersitialAd());

		ChartboostController.InitAd("demo-app-id", "demo-signature");
		print("ChartboostController.ShowIntersitialAd", ChartboostController.ShowIntersitialAd());
		// JobsTest expects true, false and true here: a miss re-caches the ad, so the third call
		// finds one.
		print("ChartboostController.ShowIntersitialAd again", ChartboostController.ShowIntersitialAd());
		print("ChartboostController.ShowIntersitialAd third", ChartboostController.ShowIntersitialAd());
		// The third call left an interstitial showing, so the back key only closes it and
		// isFinishing prints false.
		activity.onBackPressed();
		print("back key, activity finishing", activity.isFinishing());

		TapjoyController.InitTapjoy("demo-tapjoy-id", "demo-tapjoy-key");

		// Printed before InitAd to show that no video is ready yet.
		print("UnityAdController.IsVideoReady before InitAd", UnityAdController.IsVideoReady());
		UnityAdController.InitAd("demo-game-id");
		print("UnityAdController.IsVideoReady", UnityAdController.IsVideoReady());
		print("UnityAdController.ShowVideoAd", UnityAdController.ShowVideoAd());
		// The shown video completes at once in the Unity stub, so this list holds the command 200
		// that the game received.
		print("commands the game received", ShadowAppActivity.commands);

		AndroidFoundationCtrl.ShareGame("content://demo/screenshot.png", "Beat my score!");
		// getNextStartedActivity removes the intent it returns, so each started intent is read
		// once, in start order.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		print("ShareGame", chooser + " title " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + " for "
				+ send + " " + send.getExtras());
		AndroidFoundationCtrl.RateRequest();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		print("RateRequest", rate.getAction() + " " + rate.getData());
		print("GetPackageName", AndroidFoundationCtrl.GetPackageName());
		print("GetAppName", AndroidFoundationCtrl.GetAppName());

		// These calls return nothing; their analytics hits appear only as "hit ..." log lines on
		// stdout.
		Statistics.SetLevel(3);
		Statistics.LevelBegin(3);
		Statistics.LevelComplete(3);
		Statistics.LevelStars(3, 2);
		Statistics.LevelFailed("4", "out of moves");
		Statistics.LevelMovesWithContinueMoves(4, 5);
		Statistics.VideoAdsPlay(4);
		Statistics.VideoAdsIgnore(5);
		Statistics.OnEvent("shop_opened");
	}
}
