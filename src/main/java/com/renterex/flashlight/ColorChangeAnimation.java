/*
 * Scale animation that carries the layout, background resource and flag its end listener needs.
 * setup must be called before the animation starts, because it stores these values and attaches
 * the ScaleEndListener that reads them.
 */
package com.renterex.flashlight;

import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class ColorChangeAnimation extends ScaleAnimation {

	RelativeLayout view;
	int backgroundRes;
	boolean setBackground;

	public ColorChangeAnimation(float fromX, float toX, float fromY, float toY,
			int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {

		super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType,
				pivotYValue);

	}
	public void setup(RelativeLayout view,int backgroundRes,boolean setBackground){
		
		this.view=view;
		this.backgroundRes=backgroundRes;
		this.setBackground=setBackground;
		this.setAnimationListener(new ScaleEndListener(this));
		
	}
}
