/*
 * Waits 300 ms on a background thread, then toggles flashLightClick from onPostExecute on the UI
 * thread, flipping its on state and animation.
 */
package com.renterex.flashlight;

import android.os.AsyncTask;

class DelayTask extends AsyncTask {
	final MainActivity activity;

	DelayTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// 延时
	protected Void delay(Void... args) {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			// An interrupt only shortens the wait; the toggle still runs.
			e.printStackTrace();
		}
		return null;
	}

	protected void afterDelay(Void result) {
		activity.flashLightClick.toggleSwitch();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return delay((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		afterDelay((Void) result);
	}

};
