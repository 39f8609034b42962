/*
 * Stand-in for the analytics SDK's device-id helper: the Android id and the build's serial.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class e {

	public static String[] a(Context context) {
		return new String[] {
				Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
				Build.SERIAL };
	}
}
