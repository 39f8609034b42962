package com.renterex.flashlight;

import android.app.Activity;
import android.os.Bundle;

/**
 * The About screen: the app's name and version; a click anywhere closes it.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Clicks on the view with id about go to the close listener, which is given this activity.
		findViewById(R.id.about).setOnClickListener(new AboutCloseListener(this));
	}
}
