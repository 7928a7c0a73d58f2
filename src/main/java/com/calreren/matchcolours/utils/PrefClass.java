/*
 * Reads and writes the hint count and last share time in a private preferences file held in a
 * static field. The constructor must run once before any static call, because only it sets prefs.
 */
package com.calreren.matchcolours.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefClass {

	private static SharedPreferences prefs;

	public PrefClass(Context context) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public static int getHint() {
		return prefs.getInt("hint", 0);
	}

	public static void saveHint(int hint) {
		prefs.edit().putInt("hint", hint).apply();
	}

	public static long getLastSharedTime() {
		return prefs.getLong("lastSharedTime", 0);
	}

	public static void setLastSharedTime(long time) {
		prefs.edit().putLong("lastSharedTime", time).apply();
	}
}
