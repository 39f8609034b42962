/*
 * Dialog button handler that finishes the activity for any button, ignoring both the dialog and
 * the button index.
 */
package com.renterex.flashlight;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	ExitDialogListener(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
};
