/*
 * Background clock that every 5 seconds posts three messages to the activity's timeHandler, each
 * carrying a string under "msg". what 0 holds HH:mm, what 1 holds yyyy/MM/dd and what 2 the label
 * from MainActivity.weekdays. It never touches views itself, and stopping is cooperative through
 * requestStop.
 */
package com.renterex.flashlight;

import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class TimeUpdateThread extends Thread {

	final MainActivity activity;

	TimeUpdateThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	private volatile boolean stopRequested = false;

	public void requestStop() {
		stopRequested = true;
	}

	@Override
	public void run() {

		// The flag is read only between rounds, so after requestStop one more sleep and set of
		// messages can still follow.
		while (!stopRequested) {
			try {
				
				Thread.sleep(5000);
				
			} catch (InterruptedException e) {
				
				// An interrupt is only printed and the loop goes on; only stopRequested ends it.
				e.printStackTrace();
			}
			long now = System.currentTimeMillis();
			SimpleDateFormat dfh = new SimpleDateFormat("HH:mm");
			Date d2 = new Date(now);
			String s = dfh.format(d2);
			Message msg0 = activity.timeHandler.obtainMessage();
			msg0.what = 0;
			msg0.getData().putSerializable("msg", s);
			activity.timeHandler.sendMessage(msg0);
			SimpleDateFormat dfm = new SimpleDateFormat("yyyy/MM/dd");
			String sm = dfm.format(d2);
			Message msg1 = activity.timeHandler.obtainMessage();
			msg1.what = 1;
			msg1.getData().putSerializable("msg", sm);
			activity.timeHandler.sendMessage(msg1);
			Calendar c = Calendar.getInstance();
			c.setTime(d2);
			int sw = c.get(Calendar.DAY_OF_WEEK) % 7;
			Message msg2 = activity.timeHandler.obtainMessage();
			msg2.what = 2;
			msg2.getData().putSerializable("msg", MainActivity.weekdays[sw] );
			activity.timeHandler.sendMessage(msg2);
			
			

		}

	}
}
