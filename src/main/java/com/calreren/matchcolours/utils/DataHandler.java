/*
 * Static holder for app-wide values: a font loaded on first use, the device size that has to be
 * set before GameActivity sizes its cells, and each pack's background colour.
 */
package com.calreren.matchcolours.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.calreren.matchcolours.R;

public class DataHandler {

	private static Typeface typeface;
	private static int device_width, device_height;

	public static Typeface getTypeface(Context context) {
		// Loaded from assets once, then the same Typeface is returned for every context.
		if (typeface == null)
			typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
		return typeface;
	}

	public static int getDevice_width() {
		return device_width;
	}

	public static void setDevice_width(int width) {
		device_width = width;
	}

	public static int getDevice_height() {
		return device_height;
	}

	public static void setDevice_height(int height) {
		device_height = height;
	}

	public static int checkAndReturnColor(int pack, Context context) {
		return context.getResources().getIntArray(R.array.packColours)[pack];
	}
}
