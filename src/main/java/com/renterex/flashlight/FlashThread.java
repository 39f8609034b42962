/*
 * Blinks the flash at a given frequency until requestStop sets the volatile stopped flag, which
 * run checks once per on-off cycle.
 */
package com.renterex.flashlight;

class FlashThread extends Thread {
	final MainActivity activity;
	private int frequency;
	private volatile boolean stopped;

	public FlashThread(MainActivity activity, final int frequency) {
		super();
		this.activity=activity;
		this.frequency=frequency;
		this.stopped=false;
	}

	public void requestStop() {
		this.stopped=true;
	}
	
	@Override
	public void run() {
		while (!stopped) {
			try {
				int waitTime=1000/frequency;//闪烁周期(毫秒)
				// Each phase is half the period; integer division drops remainders, so a frequency
				// above 500 gives 0 ms.
				waitTime=waitTime/2;
				
				activity.turnFlashOn();
				Thread.sleep(waitTime);
				activity.turnFlashOff();
				Thread.sleep(waitTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
	
};
