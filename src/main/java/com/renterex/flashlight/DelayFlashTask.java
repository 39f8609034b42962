/*
 * Waits 600 ms on a background thread, then calls turnFlashOn from onPostExecute on the UI thread.
 */
package com.renterex.flashlight;

import android.os.AsyncTask;

class DelayFlashTask extends AsyncTask {
	final MainActivity activity;

	DelayFlashTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	protected Void delay(Void... args) {
		try {
			// 延时
			Thread.sleep(600);
		} catch (InterruptedException e) {
			// An interrupt only shortens the wait; the flash is still turned on afterwards.
			e.printStackTrace();
		}
		return null;
	}

	protected void turnOnFlash(Void result) {
		activity.turnFlashOn();// 打开闪光灯
	}

	@Override
	protected Object doInBackground(Object... params) {
		return delay((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		turnOnFlash((Void) result);
	}

}
