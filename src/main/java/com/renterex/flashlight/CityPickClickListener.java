/*
 * On click, opens ChooseCityActivity for a result, so its result comes back to the activity tagged
 * with request code 1.
 */
package com.renterex.flashlight;

import android.content.Intent;
import android.view.View;

class CityPickClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	CityPickClickListener(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.appContext, ChooseCityActivity.class);
		activity.startActivityForResult(intent, 1);

	}
};
