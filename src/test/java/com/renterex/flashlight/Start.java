/*
 * Runs MainActivity once as a demo rather than a check. It points the app at two local HTTP
 * servers through system properties and sends a battery state. It then lets the activity run for
 * about three seconds of real time and prints every shown text, the torch mode and a PNG of the
 * screen. Nothing is asserted; the test fails only if something throws.
 */
package com.renterex.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.AdIdServer;
import standin.AirQualitySite;

/**
 * Starts the app as the system would, with Robolectric as its host: the stand-in servers of stubs/
 * on loopback, a battery state, then MainActivity created, resumed and focused. It prints the
 * texts of the main screen and writes target/main-screen.png. Settings (system properties):
 * readings (default stubs/readings.txt) and adid (the id the ad-id stand-in gives).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose the ports, which are then written into the properties
		// below.
		HttpServer site = AirQualitySite.start(
				Paths.get(System.getProperty("readings", "stubs/readings.txt")), 0);
		// AdIdServer answers with this id only when a request's pkn names this package, and 404
		// otherwise.
		HttpServer ads = AdIdServer.start("com.renterex.flashlight",
				System.getProperty("adid", "ca-app-pub-0000000012345678&7654321"), 0);
		// The PM2.5 base ends in a slash because the site serves /<pinyin>. The ad-id base has
		// none because AdIdServer's path begins with one.
		System.setProperty("pm25.url", "http://127.0.0.1:" + site.getAddress().getPort() + "/");
		System.setProperty("adid.server", "http://127.0.0.1:" + ads.getAddress().getPort());

		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		// Sent as a sticky broadcast, so a receiver registered later for battery changes still
		// gets level 80 of 100.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().windowFocusChanged(true);
		// Thirty rounds of a 100 ms sleep plus a looper idle give background work about three
		// seconds, and run whatever that work posted to the main thread.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = controller.get().getWindow().getDecorView();
		printTexts(root);
		System.out.println("torch: " + controller.get().camera.getParameters().getFlashMode());
		// Uses the decor view's laid-out size. The target directory must already exist, or
		// FileOutputStream throws.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/main-screen.png");
		site.stop(0);
		ads.stop(0);
	}

	private static void printTexts(View view) {
		// Depth-first walk: only TextViews that are shown get printed, each on one line because
		// newlines become spaces. Hidden ones are skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
