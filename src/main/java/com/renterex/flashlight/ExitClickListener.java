/*
 * Exit button handler that stops and releases the camera, destroys the ad view, nulls both fields,
 * then finishes the activity; both fields must be non-null.
 */
package com.renterex.flashlight;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ExitClickListener(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// 主动退出程序
		activity.camera.stopPreview();
		activity.camera.release();
		activity.camera = null;

		activity.adView.destroy();
		activity.adView = null;

		activity.finish();
	}
};
