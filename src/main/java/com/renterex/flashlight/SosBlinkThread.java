/*
 * Runs on its own thread and flashes the activity's light in three groups of three pulses (short,
 * long, short), repeating the whole pattern until requestStop() sets a volatile flag that the loop
 * checks after each pulse.
 */
package com.renterex.flashlight;

// Blinks the light of the parent MainActivity in an SOS pattern (three short, three long, three short)
// until requestStop() is called.
class SosBlinkThread extends Thread {

        final private MainActivity activity;
        /**
         * Volatile so that a write from requestStop() on another thread is seen by the loop in
         * run() without locking.
         */
        private volatile boolean stopRequested = false;

        public SosBlinkThread(MainActivity activity) {
                this.activity = activity;
        }

        public void requestStop() {
                this.stopRequested = true;
        }

        @Override
        public void run() {

                // One full pass takes 10 seconds: short group 3 × 600 ms = 1800, gap 700, long
                // group 3 × 1600 = 4800, gap 200, short group 1800, gap 700.
                while (!stopRequested) {
                        try {
                                for (int i = 0; i < 3; i += 1) {
                                        activity.turnFlashOn();
                                        sleep(300);
                                        activity.turnFlashOff();
                                        sleep(300);
                                        // Checking after every pulse means a stop request waits at
                                        // most one on/off cycle to take effect: 600 ms in a short
                                        // group, 1600 ms in the long one.
                                        if (stopRequested)
                                                return;
                                }
                                sleep(700);

                                for (int i = 0; i < 3; i += 1) {
                                        activity.turnFlashOn();
                                        sleep(800);
                                        activity.turnFlashOff();
                                        sleep(800);
                                        if (stopRequested)
                                                return;
                                }
                                sleep(200);

                                for (int i = 0; i < 3; i += 1) {
                                        activity.turnFlashOn();
                                        sleep(300);
                                        activity.turnFlashOff();
                                        sleep(300);
                                        if (stopRequested)
                                                return;
                                }
                                if (stopRequested)
                                        return;
                                sleep(700);
                        } catch (InterruptedException e) {
                                // The catch sits inside the while loop, so an interrupt does not
                                // end the thread; the pattern starts again from the first short
                                // group unless a stop was requested.
                                e.printStackTrace();
                        }
                }
        }
}
