/*
 * Second half of ColorChangeAnimation: when that scale ends, the listener swaps the layout's
 * background if the flag is set and regrows the layout from zero to full size over 400 ms.
 */
package com.renterex.flashlight;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleEndListener implements Animation.AnimationListener {
	final ColorChangeAnimation owner;

	ScaleEndListener(ColorChangeAnimation animation) {
		owner = animation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The pivot is the horizontal centre at the top edge, so the view unfolds downward from
		// the top middle.
		final ScaleAnimation growAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.0f);

		growAnimation.setDuration(400);
		if (owner.setBackground) {
			owner.view.setBackgroundResource(owner.backgroundRes);
		}
		owner.view.startAnimation(growAnimation);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
