/*
 * TimerTask that slides a view from one margin position to another in ten equal steps. It sets
 * RelativeLayout margins on the UI thread and cancels itself on the eleventh run.
 */
package com.calreren.matchcolours;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class TimerClass extends TimerTask {

	private View view;
	private Activity activity;
	private int fromX,
	fromY,
	toX,
	toY,steps;
	
	
	
	public TimerClass(Timer timer,Activity act,View view, int fromX, int fromY, int toX,
			int toY) {
		this.activity = act;
		this.view = view;
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		
		steps = 0;

	}

	@Override
	public void run() {
		
		// Runs one to ten move the view, and the eleventh run cancels the task.
		if (steps < 10) {
			
			steps++;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					// The view's layout params must be RelativeLayout.LayoutParams, or this cast
					// throws.
					RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
							.getLayoutParams();
					// Integer division truncates: with fromX 0, toX 95 and step 3, 285 / 10 gives
					// 28, and step 10 lands exactly on toX.
					lParams.leftMargin = ((toX - fromX) * steps) / 10 + fromX;
					lParams.topMargin = ((toY - fromY) * steps) / 10 + fromY;
					view.setLayoutParams(lParams);
					view.invalidate();
					
					
				}
			});
				
		} else {
			// Stops only this task's future runs.
			this.cancel();
		}
		
		

	}

}
