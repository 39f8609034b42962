/*
 * Stand-in for the ad SDK's AdView (an ad service is not rebuilt here): a plain text view that
 * shows the app id and the slot id it was given, and hides itself once destroyed.
 */
package com.baidu.mobads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	private static String appSid = "";

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
	}

	public AdView(Context context, String adId) {
		super(context);
		setText("AD " + appSid + " " + adId);
	}

	public void destroy() {
		setVisibility(GONE);
	}
}
