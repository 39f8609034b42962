/*
 * Click listener that closes the AboutActivity it was given by finishing it.
 */
package com.renterex.flashlight;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

	final AboutActivity owner;

	AboutCloseListener(AboutActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
