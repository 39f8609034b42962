package com.renterex.flashlight;

import android.view.View;

/**
 * Closes the About screen on click.
 */
class AboutCloseListener implements View.OnClickListener {

	final AboutActivity owner;

	AboutCloseListener(AboutActivity oi) {
		owner = oi;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
