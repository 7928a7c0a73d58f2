/*
 * Counts app launches in a private preferences file and, from the fifth launch on, asks the user
 * to rate the app. Pressing either button sets a flag that stops all further counting and
 * prompting, and Rate also opens the app's store page.
 */
package com.calreren.matchcolours;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		int launches = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launches).apply();
		// Launches one to four only count. The fifth and every later one show the dialog until a
		// button is pressed, and dismissing it with back calls neither button.
		if (launches < LAUNCHES_UNTIL_PROMPT)
			return;

		DialogInterface.OnClickListener listener = (dialog, which) -> {
			prefs.edit().putBoolean("dontshowagain", true).apply();
			if (which == DialogInterface.BUTTON_POSITIVE)
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		};
		new AlertDialog.Builder(context).setMessage(R.string.rate)
				.setPositiveButton("Rate", listener)
				.setNegativeButton("No thanks", listener)
				.show();
	}
}
