/*
 * One recorded move: the block, the grid cell it left, and its start and end screen points.
 */
package com.calreren.matchcolours;

import android.graphics.Point;

public class MoveStep {
	public LevelBlock block;
	public int fromGridX, fromGridY;
	public Point fromPoint, toPoint;
}
