/*
 * Sends Google Analytics hits through one shared static tracker. InitStatistics must run first,
 * because every reporting method dereferences tracker. SetLevel sends a screen view carrying the
 * level in custom dimension 1. The other reporters send events with fixed category and action
 * strings, the level as the label and, where present, a count as the value. Each one sets the
 * tracker's screen name before sending, and that name also stays on the tracker for later hits.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Statistics {

	public static void InitStatistics(Context context) {
		analytics = GoogleAnalytics.getInstance(context);
		// Hits are queued locally and dispatched in batches every 30 seconds.
		analytics.setLocalDispatchPeriod(30);
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> InitStatistics ");

		tracker = analytics.newTracker("UA-xxxxxxxx-x");

		// EnableUncaughtExceptionHandler
		tracker.enableExceptionReporting(true);
		// With auto activity tracking, activity screen views are reported without explicit calls.
		tracker.enableAutoActivityTracking(true);
	}

	public static void SetLevel(int level) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> SetLevel " + level);
		tracker.setScreenName("用户关卡信息");
		tracker.send(new HitBuilders.ScreenViewBuilder()
			.setCustomDimension(1, Integer.toString(level)).build());
	}

	/**
	 * This method and LevelComplete only log and send no hit.
	 */
	public static void LevelBegin(int level) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> unsed LevelBegin " + level);
	}

	public static void LevelComplete(int level) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> unsed LevelComplete "
				+ level);
	}

	/**
	 * The string id is used as the label directly, unlike the int-based reporters, which convert
	 * with Integer.toString.
	 */
	public static void LevelFailed(String levelId, String reason) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> LevelFailed. levelId: "
				+ levelId + " reason:" + reason);
		tracker.setScreenName("关卡信息");
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("过关")
			.setAction("失败")
			.setLabel(levelId)
			  .build());
	}

	/**
	 * 
	 * @param level 关卡id
	 * @param stars 星星数
	 */
	public static void LevelStars(int level, int stars) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> LevelStars. levelId: "
				+ level + "stars: " + stars);
		tracker.setScreenName("关卡信息");
		tracker.send(new HitBuilders.EventBuilder()
		.setCategory("过关")
		.setAction("成功")
		.setLabel(Integer.toString(level))
		.setValue(stars)
		.build());
	}

	public static void LevelMovesWithContinueMoves(int id, int move) {
		Log.d("Stats",
				">>>>>>>>>>>>>>>>>>> LevelMovesWithContinueMoves. levelId: "
						+ id + " addtionalMoves:" + move);
		tracker.setScreenName("关卡信息");
		tracker.send(new HitBuilders.EventBuilder()
					.setCategory("过关")
					.setAction("AD成功")
					.setLabel(Integer.toString(id))
					.setValue(move)
					.build());
	}
	
	public static void VideoAdsPlay(int level) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> VideoAdsPlay " + level);
		tracker.setScreenName("广告");
		tracker.send(new HitBuilders.EventBuilder()
		.setCategory("视频广告")
		.setAction("播放")
		.setLabel(Integer.toString(level))
		.build());
	}
	
	public static void VideoAdsIgnore(int level) {
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> VideoAdsIgnore " + level);
		tracker.setScreenName("广告");
		tracker.send(new HitBuilders.EventBuilder()
		.setCategory("视频广告")
		.setAction("放弃")
		.setLabel(Integer.toString(level))
		.build());
	}

	public static void OnEvent(String eventName)
	{
		Log.d("Stats", ">>>>>>>>>>>>>>>>>>> OnEvent: " + eventName);
		tracker.setScreenName("游戏事件");
		tracker.send(new HitBuilders.EventBuilder()
					.setCategory("游戏事件")
					.setAction(eventName)
					.build());
	}
	
	/**
	 * Both fields are null until InitStatistics assigns them.
	 */
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
}
