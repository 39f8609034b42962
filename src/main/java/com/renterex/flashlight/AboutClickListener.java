package com.renterex.flashlight;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Shrinks the about button. The animation chain then grows it back and opens the about screen.
 */
class AboutClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	AboutClickListener(MainActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Scales from 1 to 0.3 in 200 ms. A pivot at 0.5, 0.5 relative to self scales about the
		// centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation
				.setAnimationListener(new AboutAnimationListener(this, activity, activity.aboutButton));

		activity.aboutButton.startAnimation(scaleAnimation);

	}

};
