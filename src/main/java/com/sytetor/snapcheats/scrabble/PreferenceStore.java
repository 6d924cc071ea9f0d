/*
 * Wraps the default SharedPreferences with one static getter and setter per setting. Each pair
 * shares a string key, and the getter's default is returned until that key is first written. Every
 * setter uses commit(), which writes synchronously on the calling thread. Some pairs go through
 * context.getApplicationContext() and others use the given context directly; both resolve to the
 * same default preferences file for the package, so they read and write the same values.
 */
package com.sytetor.snapcheats.scrabble;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

	/**
	 * Defaults to 8 when never set.
	 */
	public static int getFeedbackCounter(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getInt("feedback_counter", 8);
	}
	/**
	 * The boolean returned by commit() is ignored here, as it is in every setter.
	 */
	public static void setFeedbackCounter(Context context, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("feedback_counter", value);
		editor.commit();
	}

	/**
	 * Defaults to 10 when never set.
	 */
	public static int getProCounter(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getInt("pro_counter", 10);
	}
	public static void setProCounter(Context context, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("pro_counter", value);
		editor.commit();
	}

	/**
	 * Defaults to true on a fresh install.
	 */
	public static boolean getShowFeedback(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean("show_feedback", true);
	}
	public static void setShowFeedback(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("show_feedback", value);
		editor.commit();
	}
	
	/**
	 * Defaults to true until setShowTraceIntro writes false.
	 */
	public static boolean getShowTraceIntro(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean("show_trace_intro", true);
	}
	public static void setShowTraceIntro(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("show_trace_intro", value);
		editor.commit();
	}

	/**
	 * Defaults to true until setShowTraceExpired writes false.
	 */
	public static boolean getShowTraceExpired(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean("show_trace_expired", true);
	}
	public static void setShowTraceExpired(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("show_trace_expired", value);
		editor.commit();
	}	

	/**
	 * Defaults to false.
	 */
	public static boolean getForceInternational(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean("force_international", false);
	}
	public static void setForceInternational(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("force_international", value);
		editor.commit();
	}
	
	/**
	 * Do you want us to delete the screenshot when we're done with it?
	 */
	public static boolean getDeleteScreenshots(Context context) {
		// Defaults to false, so screenshots are kept unless the user opts in; ParseScreenshotTask
		// checks this only after a complete parse.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		return settings.getBoolean("delete_screenshots", false);
	}
	public static void setDeleteScreenshots(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("delete_screenshots", value);
		editor.commit();
	}
	
	public static boolean getFadeOutOverlay(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// Defaults to true.
		return settings.getBoolean("fade_out_overlay", true);
	}
	public static void setFadeOutOverlay(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("fade_out_overlay", value);
		editor.commit();
	}
	
	/**
	 * Defaults to false; when true, ParseScreenshotTask sends the scanned letters to the
	 * activity's handler.
	 */
	public static boolean getDebugMode(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		return settings.getBoolean("debug_mode", false);
	}
	public static void setDebugMode(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("debug_mode", value);
		editor.commit();
	}
	
	/**
	 * Defaults to false; while it stays false, SolveWordsTask asks the handler to show the
	 * training after every solve.
	 */
	public static boolean getSwitchTrainingShown(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		return settings.getBoolean("switch_training_shown", false);
	}
	public static void setSwitchTrainingShown(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("switch_training_shown", value);
		editor.commit();
	}
	
	/**
	 * Should the app send analytics data
	 */
	public static boolean getAnalyticsEnabled(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// Defaults to true, so analytics stay enabled until the user unchecks the box in the legal
		// dialog.
		return settings.getBoolean("analytics_enabled", true);
	}
	/**
	 * AnalyticsToggleListener calls this on every checkbox change.
	 */
	public static void setAnalyticsEnabled(Context context, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("analytics_enabled", value);
		editor.commit();
	}
}
