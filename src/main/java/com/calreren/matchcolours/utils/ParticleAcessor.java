/*
 * Tween engine accessor for Buttons that maps each tween type to alpha, x, y or both x and y.
 * getValues reads the current values into the engine's array and returns how many it wrote.
 * setValues writes new values back in the same slot order.
 */
package com.calreren.matchcolours.utils;

import android.widget.Button;

import aurelienribon.tweenengine.TweenAccessor;

public class ParticleAcessor implements TweenAccessor<Button> {

	/**
	 * Type ids handed to Tween calls; each id needs a matching case in both methods.
	 */
	public static final int ALPHA = 0;
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Button target, int tweenType, float[] returnValues) {
		// Stays -1 only for an unknown type, and the assert catches that only when assertions are
		// enabled.
		int returnValue = -1;
		
		
		switch (tweenType) {
			case POSITION_X:
			
				returnValues[0] = target.getX();
				returnValue = 1;
				break;
				
				case ALPHA:															
					returnValues[0] = target.getAlpha();						
					returnValue = 1;									
					break;											
			
			case POSITION_Y:
				returnValues[0] = target.getY();
				returnValue = 1;
				break;
			
			// Fills two slots, x then y, which setValues reads back in the same order.
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnValue = 2;
				break;
				
			default:
			assert false;			
				break;
			}
		
		return returnValue;
	}

	@Override
	public void setValues(Button target, int tweenType, float[] newValues) {
		
		
		
		switch (tweenType) {
			case POSITION_X:
				target.setX(newValues[0]); 
				break;																
			case POSITION_Y:
				target.setY(newValues[0]);
				break;																
			case POSITION_XY:
				target.setX(newValues[0]);										
				target.setY(newValues[1]);										
				break;															
			case ALPHA:
				target.setAlpha(newValues[0]);
				break;
			default:
				assert false;
				break;			
		}
		
	}
}
