/*
 * Checks each bridge end to end under Robolectric by launching AppActivity, calling the static
 * bridge methods as native code would, and asserting on what the stubs log, the views they add,
 * the intents started and the commands ShadowAppActivity records. Bridge state is static and
 * outlives an activity, so several tests clear logs, the command list or a private field before
 * relying on it. launch can also install the Play store package so that AppActivity's store check
 * succeeds.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Launches AppActivity and calls the bridges as the game's native code does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class JobsTest {
	/**
	 * Installing a package named com.android.vending makes getPackageInfo succeed in
	 * AppActivity.onCreate. The install stays in the application's package manager for the rest of
	 * the test, so later launches in the same test also see the store.
	 */
	private static AppActivity launch(boolean googlePlay) {
		if (googlePlay) {
			PackageInfo store = new PackageInfo();
			store.packageName = "com.android.vending";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		}
		// setup() runs create, start and resume, so the bridges' init and resume hooks have run by
		// the time this returns.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static List<String> logs(String tag) {
		// Returns only the message text, in logging order, for lines logged under that tag since
		// the last ShadowLog.clear().
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static int rule(View view, int verb) {
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRule(verb);
	}

	@Test
	public void startInitialisesEveryBridgeWithTheActivityAndGooglePlayState() {
		// false must come first: once launch(true) installs the store package, it stays installed
		// for the rest of this test.
		for (boolean googlePlay : new boolean[] {false, true}) {
			ShadowLog.clear();
			AppActivity activity = launch(googlePlay);
			assertTrue(logs("GMAd").containsAll(List.of("Admob >>>>>>>>>>>>>>>>>>>>>>>> Init",
					"Chartboost >>>>>>>>>>>>>>>>>>>>>>>> Init", "Tapjoy >>>>>>>>>>>>>>>>>>>>>>>> Init",
					"UnityAd >>>>>>>>>>>>>>>>>>>>>>>> Init")));
			assertTrue(logs("AndroidFoundationCtrl").contains("AndroidFoundationCtrl >>>>>>>>>>>>>>>>>>>>>>>> Init"));
			// Comes from Statistics setting a 30-second local dispatch period on the
			// GoogleAnalytics stub.
			assertTrue(logs("GoogleAnalytics").contains("local dispatch period 30 s"));
			assertTrue(logs("UnityAds").contains("activity " + activity));
			// The Chartboost onResume line can only appear because setup() resumed the activity.
			assertTrue(logs("Chartboost").contains("onResume"));

			// Without Google Play the AdMob interstitial goes first.
			AdmobController.InitAd("", "interstitial id");
			ChartboostController.InitAd("app id", "signature");
			// Returns true with or without the store; only the network that serves the ad changes,
			// as the next two asserts show.
			assertTrue(ChartboostController.ShowIntersitialAd());
			assertEquals(!googlePlay, logs("AdMob").contains("interstitial interstitial id shown"));
			assertEquals(googlePlay, logs("Chartboost").contains("showing interstitial at Level Complete"));
		}
	}

	@Test
	public void bannerSitsAtTheBottomMovesAndHides() {
		AppActivity activity = launch(false);
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdmobController.InitAd("banner id", "interstitial id");
		// InitAd adds exactly one container holding the banner to the content frame.
		assertEquals(1, content.getChildCount());
		AdView banner = (AdView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// The banner is as wide as the display in pixels.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
		assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The log shows the SMART_BANNER size and a request carrying the emulator test device.
		assertTrue(logs("AdMob").contains("banner banner id SMART_BANNER(-1x-2) loaded with AdRequest(testDevices=[emulator])"));

		AdmobController.ShowAdOnTop();
		assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		AdmobController.ShowAdOnBottom();
		assertEquals(0, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		AdmobController.HideAd();
		// HideAd both hides and disables the banner, and the next Show call, checked below, undoes
		// both.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertFalse(banner.isEnabled());
		AdmobController.ShowAdOnTop();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isEnabled());

		// A second activity: with an empty banner id, InitAd adds no view to its content frame and
		// ShowAdOnBottom has nothing to move.
		ViewGroup noBannerContent = launch(false).findViewById(android.R.id.content);
		AdmobController.InitAd("", "interstitial id");
		AdmobController.ShowAdOnBottom();
		assertEquals(0, noBannerContent.getChildCount());
	}

	@Test
	public void interstitialShowsOncePerLoad() throws Exception {
		launch(false);
		AdmobController.InitAd("", "interstitial id");
		assertTrue(AdmobController.ShowIntersitialAd());
		// The stub clears its loaded flag on show and nothing reloads it, so the second call finds
		// no ad and the ad is shown only once.
		assertFalse(AdmobController.ShowIntersitialAd());
		assertEquals(1, logs("AdMob").stream().filter("interstitial interstitial id shown"::equals).count());

		// A process whose game leaves the interstitial id empty has no interstitial at all.
		Field interAd = AdmobController.class.getDeclaredField("interAd");
		// interAd is static and would still hold the first interstitial, so it is set to null
		// before the empty-id case is tried.
		interAd.setAccessible(true);
		interAd.set(null, null);
		launch(false);
		AdmobController.InitAd("banner id", "");
		assertFalse(AdmobController.ShowIntersitialAd());
	}

	@Test
	public void chartboostShowsTheCachedAdRecachesOnAMissAndBackClosesIt() {
		AppActivity activity = launch(true);
		ChartboostController.InitAd("app id", "signature");
		assertTrue(logs("Chartboost").contains("started appId=app id signature=signature"));
		// Clears the start-up lines so the list below holds only what the three shows log.
		ShadowLog.clear();
		assertTrue(ChartboostController.ShowIntersitialAd());
		// A miss returns false and caches a new ad, which is why the third call succeeds.
		assertFalse(ChartboostController.ShowIntersitialAd());
		assertTrue(ChartboostController.ShowIntersitialAd());
		assertEquals(List.of("showing interstitial at Level Complete", "cached interstitial at Level Complete",
				"showing interstitial at Level Complete"), logs("Chartboost"));

		// The first back press only closes the showing interstitial; the second reaches the
		// activity and finishes it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapjoyConnectsWithItsIdsAndSdkLoggingOff() {
		launch(false);
		TapjoyController.InitTapjoy("app id", "app key");
		// The exact list proves logging was switched off before connecting: otherwise the stub's
		// debug "connecting from" line would appear between these two.
		assertEquals(List.of("SDK logging off", "connect request appId=app id appKey=app key"), logs("Tapjoy"));
	}

	@Test
	public void unityVideoCompletionHandsCommand200ToTheGame() {
		launch(false);
		// Not ready before InitAd, because the stub reports a fetched video only after init.
		assertFalse(UnityAdController.IsVideoReady());
		UnityAdController.InitAd("game id");
		assertTrue(UnityAdController.IsVideoReady());
		// commands is static and shared, so it is emptied before being checked.
		ShadowAppActivity.commands.clear();
		assertTrue(UnityAdController.ShowVideoAd());
		assertEquals(List.of(200), ShadowAppActivity.commands);
		// The SDK reports a skipped video as completed with skipped set: no reward.
		UnityAdController.instance.onVideoCompleted("rewardedVideo", true);
		assertEquals(List.of(200), ShadowAppActivity.commands);
	}

	@Test
	public void shareStartsAChooserForTheImageAndMessage() {
		AppActivity activity = launch(false);
		AndroidFoundationCtrl.ShareGame("content://shots/level.png", "my score");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.parse("content://shots/level.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
		// The read-URI grant lets the receiving app open the shared content URI.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void rateOpensTheStorePageOfThisPackage() {
		AppActivity activity = launch(false);
		AndroidFoundationCtrl.RateRequest();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The id is this app's package name, as GetPackageName returns it.
		assertEquals(Uri.parse("market://details?id=com.sydevex.justget0"), view.getData());

		// No app store on the device: nothing opens and the app keeps running.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AndroidFoundationCtrl.RateRequest();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void appIdentityComesFromTheManifest() {
		launch(false);
		assertEquals("com.sydevex.justget0", AndroidFoundationCtrl.GetPackageName());
		assertEquals("Number Puzzle", AndroidFoundationCtrl.GetAppName());
	}

	@Test
	public void analyticsSendsEachHitUnderTheScreenNameItSets() {
		launch(false);
		Statistics.SetLevel(5);
		Statistics.LevelStars(5, 3);
		Statistics.LevelBegin(6);
		Statistics.LevelComplete(6);
		Statistics.LevelFailed("6", "no moves");
		Statistics.OnEvent("shop");
		// Every hit starts with the tracker's tracking id and the screen name set just before it
		// was sent.
		String sent = "hit {trackingId=UA-xxxxxxxx-x, screenName=";
		// Four hits for six calls: SetLevel sends a screenview with the level in dimension1,
		// LevelStars sends a success event with the stars as value, LevelFailed sends a failure
		// event with no value, OnEvent sends a game event, and LevelBegin and LevelComplete send
		// nothing.
		assertEquals(List.of(sent + "用户关卡信息, type=screenview, dimension1=5}",
				sent + "关卡信息, type=event, category=过关, action=成功, label=5, value=3}",
				sent + "关卡信息, type=event, category=过关, action=失败, label=6}",
				sent + "游戏事件, type=event, category=游戏事件, action=shop}"),
				logs("GoogleAnalytics").stream().filter(msg -> msg.startsWith("hit ")).collect(Collectors.toList()));
	}
}
