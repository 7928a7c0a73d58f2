/*
 * Lists the pack names. Tapping one records it in GameSaver and opens GameActivity at that pack's
 * saved level or at level 0.
 */
package com.calreren.matchcolours;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class PackActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A list position is the pack index that GameActivity uses for its boards and packColours
		// lookups.
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.packNames)));
	}

	// Another pack starts at level 0; the last one again keeps its saved level.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		GameSaver saver = GameSaver.sharedInstance(getApplicationContext());
		if (saver.lastPackSelected != position) {
			saver.lastPackSelected = position;
			saver.lastLevelSelected = 0;
			saver.save();
		}
		Intent intent = new Intent(this, GameActivity.class);
		intent.putExtra("pack", position);
		// The level is read after any reset, so a newly chosen pack always opens at 0.
		intent.putExtra("pid", saver.lastLevelSelected);
		startActivity(intent);
	}
}
