/*
 * Stand-in for the analytics SDK's configuration: the app key and channel from the manifest's
 * meta-data (UMENG_APPKEY, UMENG_CHANNEL), null where the package has none, and the SDK's fields.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnalyticsConfig {
	public static String mWrapperType = null;
	public static String mWrapperVersion = null;
	public static int mVerticalType = 0;

	public static String getAppkey(Context context) {
		return metaData(context, "UMENG_APPKEY");
	}

	public static String getChannel(Context context) {
		return metaData(context, "UMENG_CHANNEL");
	}

	/**
	 * Always "stub", unlike the SDK, which returns its version.
	 */
	public static String getSDKVersion() {
		return "stub";
	}

	private static String metaData(Context context, String name) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return data == null ? null : data.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
