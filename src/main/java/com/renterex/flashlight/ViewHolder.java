package com.renterex.flashlight;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of one list row, stored as the row's tag.
 */
class ViewHolder {
	public int type;
	public TextView nameView; // listview item 1行输出
	public TextView subtitleView; // listview item 2行输出
	public ImageView chooseView;

}
