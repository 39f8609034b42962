/*
 * Stores and applies an ad identifier: messages with what 2 or 3 save msg.obj as the id, and what
 * 0 or 2 reload the saved id, split it at '&' and pass both parts to initAdView.
 */
package com.renterex.flashlight;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AdIdHandler extends Handler {
	final MainActivity activity;
	
	AdIdHandler(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.prefs.setGoogleId((String) msg.obj);
			break;
		case 3:
			activity.prefs.setGoogleId((String) msg.obj);
			break;
		default:
			break;
		}
		if (msg.what == 0 || msg.what == 2) {
			final String key = "ca-app-pub-0000000000000000000000000000&0000000";
			String adinfo = activity.prefs.getGoogleId(key);
			int pos = adinfo.indexOf('&');
			if (pos >= 0) {
				String id = adinfo.substring(adinfo.indexOf('&') + 1);
				adinfo = adinfo.substring(0, pos);
				// Takes the last eight characters before '&' and swaps their halves, so abcdefgh
				// becomes efghabcd.
				adinfo = adinfo.substring(adinfo.length() - 8);
				adinfo = adinfo.substring(4) + adinfo.substring(0, 4);
				Log.e("adid", adinfo + " " + id);
				activity.initAdView(adinfo,id);
			}
		}
		super.handleMessage(msg);
	}

};
