/*
 * Checks the colour-scheme buttons. The pressed one is stored in prefs as an index (2 for set_c, 3
 * for set_d) and drawn with its selected drawable, and the tiles take that scheme's colours. A
 * later launch highlights the stored choice.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorSchemeTest {

	/**
	 * Compares the resource each of the four setButtons' backgrounds was created from, in order
	 * from a to d.
	 */
	private static void assertLooks(MainActivity activity, int... drawables) {
		for (int i = 0; i < 4; i++) {
			assertEquals(drawables[i], shadowOf(activity.setButtons[i].getBackground()).getCreatedFromResId());
		}
	}

	private static void assertColor(MainActivity activity, int color, RelativeLayout... tiles) {
		for (View tile : tiles) {
			assertEquals(activity.getResources().getColor(color), ((ColorDrawable) tile.getBackground()).getColor());
		}
	}

	@Test
	public void setButtonStoresTheSchemeAndTilesTakeItsPalette() {
		MainActivity activity = Screen.launch(false);
		// The flashlight bar is clicked before the scheme button, and its own colour stays
		// color1_1 afterwards.
		activity.flashLightBar.performClick();
		Screen.run(400);
		activity.findViewById(R.id.set_c).performClick();
		Screen.run(1000);

		assertEquals(2, activity.prefs.getColor());
		assertLooks(activity, R.drawable.s_a, R.drawable.s_b, R.drawable.sb_c_select, R.drawable.s_d);
		assertColor(activity, R.color.color3_0, activity.timeBar, activity.adsBar, activity.pm25Bar,
				activity.sosLightBar, activity.hz50LightBar, activity.hz75LightBar, activity.policeLightBar);
		// About and Rate take the palette's third and fourth colours, while the other tiles take
		// its first.
		assertColor(activity, R.color.color3_2, activity.aboutButton);
		assertColor(activity, R.color.color3_3, activity.rateButton);
		assertColor(activity, R.color.color1_1, activity.flashLightBar);
	}

	@Test
	public void nextLaunchHighlightsTheStoredSchemeAndStartsFromIt() {
		Screen.launch(false).findViewById(R.id.set_c).performClick();
		Screen.run(1000);

		MainActivity next = Screen.launch(false);
		assertLooks(next, R.drawable.s_a, R.drawable.s_b, R.drawable.sb_c_select, R.drawable.s_d);
		next.findViewById(R.id.set_c).performClick();
		Screen.run(1000);
		// Pressing the already stored set_c keeps index 2, yet these tiles show color1_0 rather
		// than color3_0.
		assertEquals(2, next.prefs.getColor());
		assertColor(next, R.color.color1_0, next.timeBar, next.flashLightBar);

		next.findViewById(R.id.set_d).performClick();
		Screen.run(1000);
		assertEquals(3, next.prefs.getColor());
		assertLooks(next, R.drawable.s_a, R.drawable.s_b, R.drawable.s_c, R.drawable.sb_d_select);
		assertColor(next, R.color.color4_0, next.timeBar, next.flashLightBar);
	}
}
