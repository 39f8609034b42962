/*
 * Forwards only the end of an animation, calling onFinished on the given ScaleChainListener to
 * close the chain; start and repeat events do nothing.
 */
package com.renterex.flashlight;

import android.view.animation.Animation;

class ChainedAnimationListener implements Animation.AnimationListener {
	final ScaleChainListener chain;

	ChainedAnimationListener(ScaleChainListener chain) {
		this.chain = chain;
	}
	

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		chain.onFinished();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
