/*
 * Each call opens the private preferences file named by Constant.PREF and reads or writes the
 * boolean stored under Constant.ISFIRST.
 */
package com.melvotia.metalsound.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvotia.metalsound.util.Constant;

/**
 * Reads and writes the first-time flag in the app's preferences.
 */
public class SharedPreferencesHelper {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(Constant.PREF, Context.MODE_PRIVATE);
	}

	public static boolean isFirstTime(Context context) {
		// A flag never written reads as true, so a fresh install counts as a first time.
		return getPreferences(context).getBoolean(Constant.ISFIRST, true);
	}

	public static void setFirstTimeSeeing(Context context, boolean isFirstTime) {
		getPreferences(context).edit().putBoolean(Constant.ISFIRST, isFirstTime).apply();
	}
}
