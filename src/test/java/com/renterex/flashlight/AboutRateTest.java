/*
 * Checks that the About and Rate tiles on the main screen start the right activities, and that the
 * About screen closes on a click.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutRateTest {

	@Test
	public void aboutTileOpensTheAboutScreenWhichClosesOnAClick() {
		MainActivity activity = Screen.launch(false);
		// The About tile's view id is closeads.
		activity.findViewById(R.id.closeads).performClick();
		Screen.run(600);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

		// Builds the About screen from the very intent MainActivity started, then clicks its root
		// view.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		about.findViewById(R.id.about).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void rateTileOpensTheStorePage() {
		MainActivity activity = Screen.launch(false);
		activity.findViewById(R.id.apptest).performClick();
		Screen.run(600);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The market URI carries the app's package name as its id parameter.
		assertEquals("market://details?id=com.renterex.flashlight", started.getDataString());

		// With no app store to open the page, the press does nothing and the app stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for a start that
		// no activity resolves. The test passes only if the tile handles that failure without
		// closing the activity.
		activity.findViewById(R.id.apptest).performClick();
		Screen.run(600);
		assertFalse(activity.isFinishing());
	}
}
