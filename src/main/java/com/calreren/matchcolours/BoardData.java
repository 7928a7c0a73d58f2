/*
 * Plain data holder for a bar count plus start and end values.
 */
package com.calreren.matchcolours;

class BoardData {
	public int numberOfBars;
	public int start;
	public int end;
}
