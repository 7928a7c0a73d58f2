/*
 * Two-value enum that tells paused play from active play.
 */
package com.calreren.matchcolours;

enum GameState {
    STATE_PAUSED, STATE_PLAYING
}
