/*
 * One controller per light-mode button. Each tracks whether its mode is on, holds at most one
 * FlashThread and one SosBlinkThread, and flips its layout with a 3D animation whenever its state
 * toggles. onClick, keyed on the view id, stops the other controllers, starts or stops its own
 * light, switches the shared flashLightClick controller on or off to match, then toggles itself.
 * stopAll ends both threads and switches the controller off if it is on.
 */
package com.renterex.flashlight;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

class FlashModeController implements View.OnClickListener {
	final MainActivity activity;
	public boolean on;
	private FlashThread flashThread;
	private SosBlinkThread sosTask;
	RelativeLayout layout;

	public FlashModeController(MainActivity activity,RelativeLayout layout) {
		this.activity=activity;
		on = false;
		flashThread = null;
		sosTask = null;
		this.layout = layout;
	}
	
	public void stopAll(){
		if(flashThread != null){
			flashThread.requestStop();
			flashThread=null;
		}
		if (sosTask != null) {
			sosTask.requestStop();
			sosTask=null;
		}
		// Toggles only when on, so stopAll on an idle controller starts no animation.
		if(on){
			toggleSwitch();
		}
	}
	
	public void switchOn(){
		if(!on){
			toggleSwitch();
		}
	}
	
	
	//管理频闪模式线程
		public void startHz50(){
			stopFlashThread();
			// 50 Hz gives FlashThread a 20 ms period: 10 ms on and 10 ms off.
			flashThread=new FlashThread(activity,50);
			flashThread.start();
		}
		public void stopFlashThread(){
			if(flashThread != null){
				flashThread.requestStop();
				flashThread=null;
			}
		}
		
		public void stopSosThread(){
			if (sosTask != null) {
				sosTask.requestStop();
				sosTask=null;
			}
		}
		
		
		public void startHz75(){
			stopFlashThread();
			// 75 Hz: 1000/75 is 13, halved by integer division to 6 ms on and 6 ms off.
			flashThread=new FlashThread(activity,75);
			flashThread.start();
		}
		
		
		public void startHz30(){
			stopFlashThread();
			// 30 Hz: 1000/30 is 33, halved to 16 ms for each phase.
			flashThread=new FlashThread(activity,30);
			flashThread.start();
		}
		

		//管理SOS模式线程
		public void startSos(){
			stopSosThread();
			sosTask = new SosBlinkThread(activity);
			sosTask.start();
		}
		
		
		
		
		public void toggleSwitch() {
			// The pivot is the layout centre, so the flip turns about its middle.
			float centerX = layout.getWidth() / 2.0f;
			float centerY = layout.getHeight() / 2.0f;

			Flip3DAnimation rotation = new Flip3DAnimation(
					0.0f, 90.0f, centerX, centerY, 310.0f, true);
			rotation.setDuration(200);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			rotation.setAnimationListener(new SwitchAnimationListener(this));
			layout.startAnimation(rotation);
			
			// on flips at once while the 200 ms animation runs, so SwitchAnimationListener already
			// sees the new state when it picks the background.
			on = !on;
		}
		
		
	@Override
	public void onClick(View v) {

		// Each case first stops the other controllers, then starts or stops its own mode.
		// flashLightClick is switched on to show that the light is in use.
		switch (v.getId()) {
		case R.id.flash_light:
			activity.hz50Click.stopAll();
			activity.hz75Click.stopAll();
			activity.policeClick.stopAll();
			activity.sosClick.stopAll();
			if (!on) {
				activity.turnFlashOn();
			} else {
				activity.turnFlashOff();
			}
			break;
		case R.id.sos_light:
			activity.hz50Click.stopAll();
			activity.hz75Click.stopAll();
			activity.policeClick.stopAll();
			if (!on) {
				startSos();
				activity.flashLightClick.switchOn();
			} else {
				stopSosThread();
				activity.flashLightClick.stopAll();
			}
			break;

		case R.id.hz75_light:
			activity.hz50Click.stopAll();
			activity.policeClick.stopAll();
			activity.sosClick.stopAll();
			if (!on) {
				startHz75();
				activity.flashLightClick.switchOn();
			} else {
				stopFlashThread();
				activity.flashLightClick.stopAll();
			}
			break;
		case R.id.hz50_light:
			activity.hz75Click.stopAll();
			activity.policeClick.stopAll();
			activity.sosClick.stopAll();
			if (!on) {
				startHz50();
				activity.flashLightClick.switchOn();
			} else {
				activity.flashLightClick.stopAll();
				stopFlashThread();
			}
			break;
		case R.id.police_light:
			activity.hz50Click.stopAll();
			activity.hz75Click.stopAll();
			activity.sosClick.stopAll();
			if (!on) {
				startHz30();
				activity.flashLightClick.switchOn();
			} else {
				stopFlashThread();
				activity.flashLightClick.stopAll();
			}
			break;
		default:
			break;
		}
		// Runs for every id, unmatched ones included, so this controller's on flag flips on each
		// click.
		toggleSwitch();
	}

};
