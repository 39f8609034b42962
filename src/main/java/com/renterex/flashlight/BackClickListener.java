/*
 * Back button handler for the city picker. It returns the activity's current selectedCity as the
 * "select" extra with RESULT_OK, which MainActivity's onActivityResult reads, and then closes the
 * picker.
 */
package com.renterex.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	private final ChooseCityActivity owner;

	BackClickListener(ChooseCityActivity activity) {
		this.owner = activity;
	}

	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("select", owner.selectedCity);
		owner.setResult(Activity.RESULT_OK, intent);
		owner.finish();
	}
	


}
