/*
 * Checks the clock tile's hour, date and weekday text and their periodic refresh, and the
 * percentage BatteryReceiver shows after a battery broadcast.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockBatteryTest {

	@Test
	public void clockShowsTimeDateAndWeekdayAndTheThreadRefreshesThem() {
		MainActivity activity = Screen.launch(false);
		Date now = new Date();
		// Indexed by Date.getDay, where 0 is Sunday.
		String[] weekdays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		assertEquals(new SimpleDateFormat("HH:mm").format(now), activity.timeHourText.getText().toString());
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(now), activity.timeMonthText.getText().toString());
		assertEquals(weekdays[now.getDay()], activity.timeWeekText.getText().toString());

		// Blanking the three texts makes a later refresh visible, and until waits up to 6000 for
		// the weekday to be filled again.
		activity.timeHourText.setText("");
		activity.timeMonthText.setText("");
		activity.timeWeekText.setText("");
		assertTrue(Screen.until(() -> activity.timeWeekText.length() > 0, 6000));
		// The time is read again because the clock may have moved on while waiting.
		now = new Date();
		assertEquals(new SimpleDateFormat("HH:mm").format(now), activity.timeHourText.getText().toString());
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(now), activity.timeMonthText.getText().toString());
		assertEquals(weekdays[now.getDay()], activity.timeWeekText.getText().toString());
	}

	private static void sendBattery(MainActivity activity, int level, int scale) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_SCALE, scale);
		activity.sendBroadcast(battery);
		Screen.run(20);
	}

	@Test
	public void batteryBroadcastsShowTheCharge() {
		MainActivity activity = Screen.launch(false);
		sendBattery(activity, 37, 100);
		assertEquals("37%", activity.timePowerText.getText().toString());
		// BatteryReceiver computes level * 100 / scale in integer arithmetic: 150 * 100 / 200 =
		// 75, so the scale need not be 100.
		sendBattery(activity, 150, 200);
		assertEquals("75%", activity.timePowerText.getText().toString());
	}
}
