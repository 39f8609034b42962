package com.renterex.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity as the system does and lets time pass on its main thread and its threads. */
class Screen {

	/** MainActivity created, resumed and shown; startUpTasks says whether the first focus starts the two delay tasks. */
	static MainActivity launch(boolean startUpTasks) {
		// The flag is static and outlives each launch in the JVM, so it is set before every build;
		// true skips the tasks.
		ReflectionHelpers.setStaticField(MainActivity.class, "startupTasksStarted", !startUpTasks);
		return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
	}

	/** Lets millis pass, both on the clock of the main looper and for the background threads. */
	static void run(long millis) {
		// Steps of 20 ms advance both real time and the looper clock, so threads and posted
		// messages keep pace; millis rounds up to 20.
		for (long t = 0; t < millis; t += 20) {
			sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Runs until the condition holds, for at most millis. */
	static boolean until(BooleanSupplier condition, long millis) {
		// The final check decides the result, so a condition met on the last step still counts.
		for (long t = 0; t < millis && !condition.getAsBoolean(); t += 20) {
			run(20);
		}
		return condition.getAsBoolean();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
