/*
 * Drives MainActivity's light tiles under Robolectric and checks three things: the camera flash
 * mode, each tile's background colour and the on flags of the click handlers. Steady states are
 * read after Screen.run has advanced both the main looper and real time. Blinking modes are
 * sampled by modesSeen against the wall clock, because blinking keeps changing the flash mode even
 * while the main looper is not advanced. The last tests cover leaving by the back tile and by the
 * back key, and the dialog that appears when opening the camera throws.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightModesTest {

	/**
	 * Reads the mode the activity's camera reports right now; the tests treat it as the visible
	 * state of the torch.
	 */
	private static String flashMode(MainActivity activity) {
		return activity.camera.getParameters().getFlashMode();
	}

	/**
	 * Assumes the tile's background is a ColorDrawable; any other drawable makes the cast throw
	 * ClassCastException and fails the test.
	 */
	private static int background(RelativeLayout tile) {
		return ((ColorDrawable) tile.getBackground()).getColor();
	}

	/**
	 * Resolves a colour resource to its ARGB value so it can be compared with background().
	 */
	private static int color(MainActivity activity, int id) {
		return activity.getResources().getColor(id);
	}

	/**
	 * A blinking mode must show both of these modes within a sample window; a steady torch or a
	 * stopped flash shows only one.
	 */
	private static final Set<String> BLINKING =
			Set.of(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);

	/** The flash modes seen while millis pass. */
	private static Set<String> modesSeen(MainActivity activity, long millis) throws InterruptedException {
		// Polls every 2 ms of real time without idling the main looper, so only changes that
		// happen on their own are collected. For example, a 1000 ms window takes up to about 500
		// samples, and a light that stays steady yields a one-element set.
		Set<String> seen = new HashSet<>();
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(2)) {
			seen.add(flashMode(activity));
		}
		return seen;
	}

	@Test
	public void torchTileTurnsTheTorchOnAndOff() {
		MainActivity activity = Screen.launch(false);
		activity.flashLightBar.performClick();
		// 400 ms of looper and thread time lets the click's work take effect before the mode and
		// the colour are read.
		Screen.run(400);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
		assertEquals(color(activity, R.color.color1_1), background(activity.flashLightBar));

		activity.flashLightBar.performClick();
		Screen.run(400);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));
		assertEquals(color(activity, R.color.color1_0), background(activity.flashLightBar));
	}

	@Test
	public void sosBlinksUntilItsTileIsTappedAgain() throws InterruptedException {
		MainActivity activity = Screen.launch(false);
		activity.sosLightBar.performClick();
		// Within one second, SOS must have switched the flash both on and off.
		assertTrue(modesSeen(activity, 1000).containsAll(BLINKING));
		Screen.run(300);
		assertEquals(color(activity, R.color.color1_1), background(activity.sosLightBar));
		// While SOS runs, the torch handler's on flag is set as well; the second tap must clear
		// it.
		assertTrue(activity.flashLightClick.on);

		activity.sosLightBar.performClick();
		// 2500 ms lets the running pattern wind down before the next second is sampled, and only
		// OFF may appear in that second.
		Screen.run(2500);
		assertEquals(Set.of(Camera.Parameters.FLASH_MODE_OFF), modesSeen(activity, 1000));
		assertFalse(activity.flashLightClick.on);
		assertEquals(color(activity, R.color.color1_0), background(activity.sosLightBar));
	}

	@Test
	public void strobeStopsWhenAnotherModeOrItsOwnTileIsTapped() throws InterruptedException {
		MainActivity activity = Screen.launch(false);
		activity.hz50LightBar.performClick();
		assertTrue(modesSeen(activity, 300).containsAll(BLINKING));

		// Tapping another mode tile hands over: the strobe's flag and colour go off, and police
		// takes over the blinking.
		activity.policeLightBar.performClick();
		Screen.run(300);
		assertFalse(activity.hz50Click.on);
		assertTrue(activity.policeClick.on);
		assertEquals(color(activity, R.color.color1_0), background(activity.hz50LightBar));
		assertEquals(color(activity, R.color.color1_1), background(activity.policeLightBar));
		assertTrue(modesSeen(activity, 300).containsAll(BLINKING));

		activity.policeLightBar.performClick();
		Screen.run(300);
		assertEquals(Set.of(Camera.Parameters.FLASH_MODE_OFF), modesSeen(activity, 300));
		assertFalse(activity.policeClick.on);
		// Stopping police also leaves the torch flag off.
		assertFalse(activity.flashLightClick.on);
	}

	@Test
	public void firstFocusTurnsTheTorchOn() {
		// launch(true) lets the first window focus start the start-up delay tasks; 1500 ms gives
		// them time to turn the torch on.
		MainActivity activity = Screen.launch(true);
		Screen.run(1500);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
		assertTrue(activity.flashLightClick.on);
		assertEquals(color(activity, R.color.color1_1), background(activity.flashLightBar));
	}

	@Test
	public void setBackEndsTheActivityAndReleasesTheCamera() {
		MainActivity activity = Screen.launch(false);
		Camera camera = activity.camera;
		// adView is set some time after launch, so the test waits up to 5 s. The camera is
		// captured beforehand because the back tile clears activity.camera.
		assertTrue(Screen.until(() -> activity.adView != null, 5000));
		View ad = activity.adView;
		activity.findViewById(R.id.set_back).performClick();
		assertTrue(activity.isFinishing());
		assertNull(activity.camera);
		assertTrue(shadowOf(camera).isReleased());
		// The ad view's destroy() hides it by setting GONE.
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void backTwiceExitsTheApp() {
		MainActivity activity = Screen.launch(false);
		Camera camera = activity.camera;
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the press-again toast. The second press, sent with the
		// same event, finishes the activity, releases the camera and kills the process.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class BusyCamera {
		/**
		 * Shadow used only by the test below: every Camera.open() throws, as if the camera service
		 * refused the connection.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void busyCameraShowsTheDialogWhoseButtonEndsTheActivity() {
		// Only create() is run; the dialog must already be showing after it.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 100 ms lets the button's handler finish the activity.
		Screen.run(100);
		assertTrue(activity.isFinishing());
	}
}
