/*
 * Holds the last chosen pack and level, read from a private preferences file when the object is
 * built and written back only by save(). Callers set the public fields and then call save.
 */
package com.calreren.matchcolours;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSaver {

	private static GameSaver instance;
	private Context context;
	private SharedPreferences prefs;
	public int lastPackSelected, lastLevelSelected;

	public static GameSaver sharedInstance(Context context) {
		// A different Context builds a new object, so callers pass the application context to
		// share one.
		if (instance == null || instance.context != context)
			instance = new GameSaver(context);
		return instance;
	}

	private GameSaver(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("game", Context.MODE_PRIVATE);
		lastPackSelected = prefs.getInt("pack", 0);
		lastLevelSelected = prefs.getInt("level", 0);
	}

	public void save() {
		prefs.edit().putInt("pack", lastPackSelected).putInt("level", lastLevelSelected).apply();
	}
}
