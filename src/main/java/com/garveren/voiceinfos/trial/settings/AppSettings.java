/*
 * Keeps the app's user settings in static fields and copies them to and from one SharedPreferences
 * file, so every screen reads and changes the same values. Screens and listeners change a field
 * and set dirty. savePreferences writes the whole set only while dirty is true and then clears it.
 * loadPreferences reads every field back with its default, except the two intro flags, which have
 * their own load methods. The index cart list is stored as a size key plus one key per index, and
 * each method keeps the passed context in appContext.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class AppSettings {
	public static Context appContext;
	public static final String PREFS_FILE = "SettingsFile";
	/**
	 * Set by every change to a field; savePreferences writes only while it is true and resets it
	 * afterwards, so a change made without setting it is not stored.
	 */
	public static boolean dirty = false;

	public static int headsetManual = 0;
	public static boolean startupCheckIntro = false;
	public static boolean rightSidebarIntro = false;
	public static float speechRate = 1.0f;
	public static float pitch = 1.0f;
	/**
	 * Raw seek bar positions are kept beside the float values so the bars can be put back at the
	 * exact spot; the default 50 maps to 1.0 in the seek listeners.
	 */
	public static int speechRateProgress = 50;
	public static int pitchProgress = 50;
	public static String userName = "";
	public static boolean readHello = true;
	public static boolean listScroll = true;
	public static boolean intelligentSync = true;
	public static boolean showEmptyChannels = true;
	public static ArrayList<String> indexCart = new ArrayList<String>();

	public static SharedPreferences getPrefs(Context appContext) {
		return appContext.getSharedPreferences(AppSettings.PREFS_FILE,
				Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE);
	}

	public static void savePreferences(Context appContext) {
		AppSettings.appContext = appContext;
		SharedPreferences settings = appContext.getSharedPreferences(
				PREFS_FILE, Context.MODE_MULTI_PROCESS
						+ Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if (dirty) {
			editor.putInt("headsetManual", headsetManual);
			editor.putBoolean("startup_check_intro", startupCheckIntro);
			editor.putFloat("speech_rate", speechRate);
			editor.putFloat("pitch", pitch);
			editor.putInt("speech_rate_seekbar", speechRateProgress);
			editor.putInt("pitch_seekbar", pitchProgress);
			editor.putString("name", userName);
			editor.putBoolean("read_hello", readHello);
			editor.putBoolean("listscroll", listScroll);
			editor.putBoolean("intelligentSync", intelligentSync);
			editor.putBoolean("showEmptyChannels", showEmptyChannels);
			// The stored size counts every entry, including null or empty ones that get no key of
			// their own; loadPreferences later reads those as empty strings.
			editor.putInt("indexcartArray_size", indexCart.size());
			for (int i = 0; i < indexCart.size(); i++) {
				if (indexCart.get(i) != null && !indexCart.get(i).isEmpty()) {
					editor.putString("indexcart " + i, indexCart.get(i));
				}
			}
			dirty = false;
		}
		// Commit runs even when nothing was put, and it blocks until the file is written.
		editor.commit();
	}

	public static void loadPreferences(Context appContext) {
		AppSettings.appContext = appContext;
		SharedPreferences settings = AppSettings.appContext
				.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS
						+ Context.MODE_PRIVATE);
		headsetManual = settings.getInt("headsetManual", 0);
		speechRate = settings.getFloat("speech_rate", 1.0f);
		pitch = settings.getFloat("pitch", 1.0f);
		speechRateProgress = settings.getInt("speech_rate_seekbar", 50);
		pitchProgress = settings.getInt("pitch_seekbar", 50);
		userName = settings.getString("name", "");
		readHello = settings.getBoolean("read_hello", true);
		listScroll = settings.getBoolean("listscroll", true);
		intelligentSync = settings.getBoolean("intelligentSync", true);
		showEmptyChannels = settings.getBoolean("showEmptyChannels", true);
		// restore the index cart, skipping duplicates
		int indCartLen = settings.getInt("indexcartArray_size", 0);
		indexCart.clear();
		// Reading stops at the saved size, so keys left from an earlier, longer cart are ignored.
		// Example: a saved cart [A, "", A] gives size 3; index 1 has no key and reads as "", and
		// index 2 repeats A, so the list becomes [A, ""].
		for (int i = 0; i < indCartLen; i++) {
			String indCartValue = settings.getString("indexcart " + i, "");
			if (!indexCart.contains(indCartValue)) {
				indexCart.add(indCartValue);
			}
		}
	}

	public static void loadStartupCheckIntro(Context appContext) {
		AppSettings.appContext = appContext;
		SharedPreferences settings = AppSettings.appContext
				.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS
						+ Context.MODE_PRIVATE);
		// The default here is true, while the field starts as false, so a first run with no saved
		// value reads true.
		startupCheckIntro = settings.getBoolean("startup_check_intro", true);
	}

	public static void loadRightSidebarIntro(Context appContext) {
		AppSettings.appContext = appContext;
		SharedPreferences settings = AppSettings.appContext
				.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS
						+ Context.MODE_PRIVATE);
		rightSidebarIntro = settings.getBoolean("right_sidebar_intro", false);
	}

	/**
	 * Writes and commits only this key, apart from dirty and savePreferences; rightSidebarIntro
	 * itself is not updated, so loadRightSidebarIntro must run again to see the change.
	 */
	public static void markRightSidebarIntroSeen(Context appContext) {
		AppSettings.appContext = appContext;
		SharedPreferences settings = AppSettings.appContext
				.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS
						+ Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("right_sidebar_intro", true);
		editor.commit();
	}

}
