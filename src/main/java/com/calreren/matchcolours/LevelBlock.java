/*
 * A plain coloured view whose fill is the colours array entry at index colour.
 */
package com.calreren.matchcolours;

import android.content.Context;
import android.view.View;

public class LevelBlock extends View {

	public final int colour;

	public LevelBlock(Context context, int colour) {
		super(context);
		this.colour = colour;
		setBackgroundColor(context.getResources().getIntArray(R.array.colours)[colour]);
	}
}
