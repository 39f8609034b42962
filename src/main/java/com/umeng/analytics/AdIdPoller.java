/*
 * Polls an HTTP endpoint on a background thread for an id string and reports the outcome to the
 * caller through the supplied Handler. The request URL is built once from the package name, the
 * version name and the UMENG_CHANNEL manifest meta-data. The host comes from the adid.server
 * system property when it is set. Polling repeats every 20 seconds until a non-empty id arrives.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdIdPoller extends Thread {
	private Handler mHandler;
	private Context context;
	/**
	 * True only for the first request; it is cleared after any attempt that returns no id.
	 */
	private boolean first = true;

	public AdIdPoller(Context context, Handler handler) {
		super();
		mHandler = handler;
		this.context = context;
	}

	public String getAppMetaData() {
		String appMetaData = null;
		try {
			PackageManager mPackageManager = context.getPackageManager();
			if (mPackageManager != null) {
				ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (mApplicationInfo != null && mApplicationInfo.metaData != null) {
					// Concatenating with "" turns a missing key's null into the string "null" in
					// the URL.
					appMetaData = mApplicationInfo.metaData.getString("UMENG_CHANNEL") + "";
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appMetaData;
	}

	public String getAppVerName() {
		// Returned unchanged if the package lookup fails.
		String appName = "0.0.0";
		try {
			appName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appName;
	}

	@Override
	public void run() {
		// Declared outside the loop, but since the thread returns as soon as it becomes non-empty,
		// every retry starts with it still empty.
		String id = "";
		String url = System.getProperty("adid.server", "http://203.0.113.10") + "/checkjbsdt.php?&pkn=" + context.getPackageName() + "&pknver="
				+ getAppVerName() + "&cn=" + getAppMetaData();
		while (true) {
			// A new Message is built on each pass because a sent Message passes to the Handler's
			// queue.
			Message msg = new Message();
			HttpGet httpget = new HttpGet(url);
			HttpResponse response;
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				response = client.execute(httpget);
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (result.length() > 0) {
						JSONObject jsonObjRecv = new JSONObject(result);
						// getString throws JSONException when "id" is absent; the catch below then
						// leaves id empty.
						id = jsonObjRecv.getString("id");
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// A new client is created on each pass, and shutting it down in finally frees its
				// connections whether the request succeeded or failed.
				client.getConnectionManager().shutdown();
			}
			// The first attempt always posts a message: what is 0 for no id, 1 for an id
			// containing "timeout", and 2 with the id as obj for one containing "ca-app-pub". Any
			// other id also stays at 0.
			if (first) {
				if (id.length() == 0) {
					msg.what = 0;
				} else if (id.contains("timeout")) {
					msg.what = 1;
				} else if (id.contains("ca-app-pub")) {
					msg.what = 2;
					msg.obj = id;
				}
				mHandler.sendMessage(msg);
			} else {
				// Later attempts post only a "ca-app-pub" id, with what set to 3.
				if (id.length() > 0) {
					if (id.contains("ca-app-pub")) {
						msg.obj = id;
						msg.what = 3;
						mHandler.sendMessage(msg);
					}
				}
			}

			// Stop polling once an id has been received; otherwise retry every 20 seconds
			if (id.length() > 0) {
				return;
			}
			first = false;
			try {
				// The wait is 20,000 ms. An interrupt only logs the exception and polling
				// continues.
				sleep(1000 * 20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
