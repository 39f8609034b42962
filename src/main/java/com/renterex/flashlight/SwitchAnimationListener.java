/*
 * When a controller's flip ends, sets its layout background to color1_1 while on or to entry 0 of
 * the current palette while off, and posts a FlipRunnable for that layout.
 */
package com.renterex.flashlight;

import android.view.animation.Animation;

class SwitchAnimationListener implements Animation.AnimationListener {
	final FlashModeController owner;
	
	SwitchAnimationListener(FlashModeController owner){
		this.owner=owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// post queues the runnable to run later on the UI thread, after this callback has set the
		// background.
		owner.layout.post(new FlipRunnable(owner.activity, owner.layout));// 后期处理
		if (owner.on) {
			owner.layout.setBackgroundResource(R.color.color1_1);
		} else {
			owner.layout
					.setBackgroundResource(owner.activity.colorPalettes.get(owner.activity.colorIndex)[0]);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
};
