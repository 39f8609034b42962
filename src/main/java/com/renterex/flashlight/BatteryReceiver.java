package com.renterex.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery charge, in percent of the broadcast's scale, in the clock tile.
 */
class BatteryReceiver extends BroadcastReceiver {
	final MainActivity activity;

	BatteryReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When the extras are missing, level defaults to 0 and scale to 100, which shows 0%.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Multiplying before dividing keeps the integer result exact enough. For example, level 45
		// on scale 50 gives 4500 / 50 = 90%.
		activity.timePowerText.setText(level * 100 / scale + "%");
	}
}
