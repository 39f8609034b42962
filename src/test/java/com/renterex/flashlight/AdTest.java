/*
 * Checks how MainActivity gets its ad id from the HTTP server named by the "adid.server" property,
 * stores it in prefs and shows it in the ads bar, even when the id arrives on a later poll. It
 * also pins down what updateHandler's codes 0, 2 and 3 do.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdIdServer;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	@Test
	public void adIdFromTheServerIsStoredAndShownInTheAdsBar() throws IOException {
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		HttpServer server = AdIdServer.start("com.renterex.flashlight", "ca-app-pub-1111222233334444&9876543", 0);
		// setProperty returns the earlier value, and the finally block puts it back.
		String closedPort = System.setProperty("adid.server", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			MainActivity activity = Screen.launch(false);
			assertTrue(Screen.until(() -> activity.adView != null, 5000));
			assertEquals("ca-app-pub-1111222233334444&9876543", activity.prefs.getGoogleId(null));
			assertSame(activity.adView, ((LinearLayout) activity.findViewById(R.id.ads)).getChildAt(0));
			assertEquals("AD 44443333 9876543", activity.adView.getText().toString());
		} finally {
			server.stop(0);
			System.setProperty("adid.server", closedPort);
		}
	}

	@Test
	public void anIdThatComesOnALaterPollIsStored() throws IOException {
		HttpServer none = AdIdServer.start("com.renterex.flashlight", "", 0);
		int port = none.getAddress().getPort();
		String closedPort = System.setProperty("adid.server", "http://127.0.0.1:" + port);
		HttpServer later = null;
		try {
			MainActivity activity = Screen.launch(false);
			assertTrue(Screen.until(() -> activity.adView != null, 5000));
			none.stop(0);
			// Restarted on the port already in the property, so the activity's next poll reaches a
			// server that now has an id; up to 25 seconds are allowed for this.
			later = AdIdServer.start("com.renterex.flashlight", "ca-app-pub-1111222233334444&9876543", port);
			assertTrue(Screen.until(() -> activity.prefs.getGoogleId("").endsWith("&9876543"), 25000));
		} finally {
			if (later != null) {
				later.stop(0);
			}
			System.setProperty("adid.server", closedPort);
		}
	}

	private static void handle(MainActivity activity, int what, String id) {
		// The id travels as the message's obj, and Screen.run(20) then lets the handler process
		// it.
		activity.updateHandler.sendMessage(Message.obtain(activity.updateHandler, what, id));
		Screen.run(20);
	}

	@Test
	public void handlerRules() {
		MainActivity activity = Screen.launch(false);
		LinearLayout ads = activity.findViewById(R.id.ads);
		assertTrue(Screen.until(() -> activity.adView != null, 5000));
		// Before any id is known, the bar shows this all-zero text.
		assertEquals("AD 00000000 0000000", activity.adView.getText().toString());

		// Code 2 stores the id in prefs but leaves the ads bar with its one view.
		handle(activity, 2, "ca-app-pub-12345678");
		assertEquals("ca-app-pub-12345678", activity.prefs.getGoogleId(null));
		assertEquals(1, ads.getChildCount());

		handle(activity, 3, "ca-app-pub-1111222233334444&9876543");
		assertEquals(1, ads.getChildCount());
		// Code 3 added no view. Code 0 then adds a second one, and its text reflects the id sent
		// with code 3.
		handle(activity, 0, null);
		assertEquals(2, ads.getChildCount());
		assertEquals("AD 44443333 9876543", activity.adView.getText().toString());
	}
}
