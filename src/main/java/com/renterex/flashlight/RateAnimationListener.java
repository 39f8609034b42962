package com.renterex.flashlight;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

class RateAnimationListener extends ScaleChainListener {
	final RateClickListener owner;
	
	RateAnimationListener(RateClickListener owner,MainActivity activity,RelativeLayout layout){
		super(activity,layout);
		this.owner=owner;
	}

	@Override
	public void onFinished() {
		Uri uri = Uri.parse("market://details?id="
				+ owner.activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			owner.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
};
