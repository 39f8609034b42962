/*
 * Puts the string stored under key "msg" in the message's Bundle into one of the activity's four
 * time and battery text views.
 */
package com.renterex.flashlight;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final MainActivity activity;
	
	MessageHandler(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A missing key yields null, which is passed straight to setText.
		String msgStr = (String) msg.getData().getSerializable("msg");
		// msg.what selects the target view: 0 time, 1 date, 2 weekday, 3 battery. Other values are
		// ignored.
		switch (msg.what) {
		case 0:
			activity.timeHourText.setText(msgStr);
			break;
		case 1:
			activity.timeMonthText.setText(msgStr);
			break;
		case 2:
			activity.timeWeekText.setText(msgStr);
			break;
		case 3:
			activity.timePowerText.setText(msgStr);
			break;
		default:
			break;
		}
	}

};
