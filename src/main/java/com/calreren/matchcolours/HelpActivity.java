/*
 * Shows the help string as a single text view in the app's shared font.
 */
package com.calreren.matchcolours;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calreren.matchcolours.utils.DataHandler;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView help = new TextView(this);
		help.setText(R.string.help);
		help.setTypeface(DataHandler.getTypeface(this));
		setContentView(help);
	}
}
