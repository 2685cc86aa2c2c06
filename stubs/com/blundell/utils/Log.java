/*
 * Stand-in for the outside helper com.blundell.utils.Log, which no registry
 * serves: keeps boolean settings in the app's shared preferences and writes
 * debug lines to the Android log.
 */
package com.blundell.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Log {

	private final SharedPreferences preferences;

	public Log(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setBoolPrefrences(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolPref(String key) {
		return preferences.getBoolean(key, false);
	}

	public static void d(String message) {
		android.util.Log.d("blundell", message);
	}
}
