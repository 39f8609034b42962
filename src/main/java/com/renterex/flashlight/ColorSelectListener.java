/*
 * Handles a click on one of four colour buttons. When the button's index differs from
 * activity.colorIndex, it records and saves the new index, marks only that button as selected, and
 * starts a 400 ms ColorChangeAnimation on each themed view with the matching entry of the chosen
 * palette. Clicking the colour that is already current does nothing.
 */
package com.renterex.flashlight;

import android.view.View;
import android.view.animation.Animation;

class ColorSelectListener implements View.OnClickListener {
	final MainActivity activity;

	/**
	 * Which button this is; it picks the selected drawable below and the palette through
	 * colorPalettes.get.
	 */
	private int index = 0;

	public ColorSelectListener(MainActivity activity,int index) {
		this.activity=activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if(index!=activity.colorIndex){
			activity.colorIndex=index;
			// All four plain backgrounds are restored first, so the previous selection is cleared
			// before the new one is marked.
			activity.setButtons[0].setBackgroundResource(R.drawable.s_a);
			activity.setButtons[1].setBackgroundResource(R.drawable.s_b);
			activity.setButtons[2].setBackgroundResource(R.drawable.s_c);
			activity.setButtons[3].setBackgroundResource(R.drawable.s_d);
			// A colorIndex outside 0 to 3 matches no case and leaves every button with its plain
			// background.
			switch(activity.colorIndex){
			case 0:
				activity.setButtons[0].setBackgroundResource(R.drawable.sb_a_select);
				break;
			case 1:
				activity.setButtons[1].setBackgroundResource(R.drawable.sb_b_select);
				break;
			case 2:
				activity.setButtons[2].setBackgroundResource(R.drawable.sb_c_select);
				break;
			case 3:
				activity.setButtons[3].setBackgroundResource(R.drawable.sb_d_select);
				break;
			default:
				break;
			}

			// The index is persisted before any animation starts.
			activity.prefs.setColor(activity.colorIndex);
			
			// Scales from full size to zero on both axes, pivoting at the horizontal centre and
			// top edge of the view (x 0.5, y 0.0).
			ColorChangeAnimation a = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			a.setDuration(400);
			// Bars take palette entry 0; the about and rate buttons below take entries 2 and 3.
			a.setup(activity.adsBar, activity.colorPalettes.get(activity.colorIndex)[0], true);
			activity.adsBar.startAnimation(a);
			
			ColorChangeAnimation b = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			b.setDuration(400);
			// For mode bars the last argument is the inverse of the controller's on flag, so a bar
			// whose mode is running gets false; views without a mode get true.
			b.setup(activity.flashLightBar, activity.colorPalettes.get(activity.colorIndex)[0], !activity.flashLightClick.on);
			activity.flashLightBar.startAnimation(b);
			
			ColorChangeAnimation c = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			c.setDuration(400);
			c.setup(activity.sosLightBar, activity.colorPalettes.get(activity.colorIndex)[0], !activity.sosClick.on);
			activity.sosLightBar.startAnimation(c);
			
			ColorChangeAnimation d = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			d.setDuration(400);
			d.setup(activity.hz50LightBar, activity.colorPalettes.get(activity.colorIndex)[0], !activity.hz50Click.on);
			activity.hz50LightBar.startAnimation(d);

			ColorChangeAnimation e = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			e.setDuration(400);
			e.setup(activity.hz75LightBar, activity.colorPalettes.get(activity.colorIndex)[0], !activity.hz75Click.on);
			activity.hz75LightBar.startAnimation(e);
			
			ColorChangeAnimation f = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			f.setDuration(400);
			f.setup(activity.policeLightBar, activity.colorPalettes.get(activity.colorIndex)[0], !activity.policeClick.on);
			activity.policeLightBar.startAnimation(f);
			
			ColorChangeAnimation g = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			g.setDuration(400);
			g.setup(activity.pm25Bar, activity.colorPalettes.get(activity.colorIndex)[0], true);
			activity.pm25Bar.startAnimation(g);
			
			ColorChangeAnimation h = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			h.setDuration(400);
			h.setup(activity.aboutButton, activity.colorPalettes.get(activity.colorIndex)[2], true);
			activity.aboutButton.startAnimation(h);
			
			ColorChangeAnimation i = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			i.setDuration(400);
			i.setup(activity.rateButton, activity.colorPalettes.get(activity.colorIndex)[3], true);
			activity.rateButton.startAnimation(i);
			
			ColorChangeAnimation j = new ColorChangeAnimation(1.0f,0.0f,1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			j.setDuration(400);
			j.setup(activity.timeBar, activity.colorPalettes.get(activity.colorIndex)[0], true);
			activity.timeBar.startAnimation(j);
			
		}
		
	}
};
