/*
 * On click, shrinks the rate button to 30% about its centre over 200 ms; RateAnimationListener
 * then regrows it and, once that ends, opens the store page.
 */
package com.renterex.flashlight;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class RateClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	RateClickListener(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation
				.setAnimationListener(new RateAnimationListener(this, activity, activity.rateButton));

		activity.rateButton.startAnimation(scaleAnimation);

	}

};
