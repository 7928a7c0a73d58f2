/*
 * Plain data holder for a type code, a fixed array of four moves and one of six availability
 * slots.
 */
package com.calreren.matchcolours;

class Bar {
	public int type;
	public int[] moves = new int[4];
	public int[] availability = new int[6];
}
