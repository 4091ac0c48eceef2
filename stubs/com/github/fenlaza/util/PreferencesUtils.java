package com.github.fenlaza.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the com.github.fenlaza util library, which no registry serves: strings in one
 * SharedPreferences file of the app. getString gives null when unset; putString with null clears.
 */
public class PreferencesUtils {

	private static final String PREFERENCE_NAME = "preferences";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean putString(Context context, String key, String value) {
		return preferences(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return preferences(context).getString(key, null);
	}
}
