/*
 * Runnable that starts a 200 ms decelerating Flip3DAnimation on the given layout, built from 90,
 * 0, the layout's centre, 310 and false. The centre is measured only when run() executes, so the
 * view must already be laid out; fill-after keeps the animation's end state.
 */
package com.renterex.flashlight;

import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

final class FlipRunnable implements Runnable {
	final MainActivity activity;
	private RelativeLayout view;

	public FlipRunnable(MainActivity owner, RelativeLayout view) {
		this.activity = owner;
		this.view = view;
	}

	@Override
	public void run() {
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;
		Flip3DAnimation rotation = new Flip3DAnimation(90, 0, centerX, centerY,
				310.0f, false);
		rotation.setDuration(200);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		view.startAnimation(rotation);

	}
}
