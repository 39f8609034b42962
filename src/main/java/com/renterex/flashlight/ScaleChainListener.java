/*
 * Base listener for a button's shrink-and-regrow effect: when the shrink ends it starts a 200 ms
 * grow from 30% to full size about the centre of the same layout, and a ChainedAnimationListener
 * calls the subclass's onFinished when that grow ends.
 */
package com.renterex.flashlight;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

abstract class ScaleChainListener implements Animation.AnimationListener {
	final MainActivity activity;
	private RelativeLayout layout;

	public ScaleChainListener(MainActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public abstract void onFinished();

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setAnimationListener(new ChainedAnimationListener(this));
		layout.startAnimation(scaleAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
