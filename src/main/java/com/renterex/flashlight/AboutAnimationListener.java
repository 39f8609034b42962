/*
 * Runs once the about button's shrink and regrow chain finishes, then opens AboutActivity with an
 * intent built on the activity's application context.
 */
package com.renterex.flashlight;

import android.content.Intent;
import android.widget.RelativeLayout;

class AboutAnimationListener extends ScaleChainListener {
	final AboutClickListener owner;
	
	AboutAnimationListener(AboutClickListener owner,MainActivity activity,RelativeLayout layout){
		super(activity,layout);
		this.owner=owner;
	}

	@Override
	public void onFinished() {
		Intent intent=new Intent();
		intent.setClass(owner.activity.appContext, AboutActivity.class);
		owner.activity.startActivity(intent);
	}
};
