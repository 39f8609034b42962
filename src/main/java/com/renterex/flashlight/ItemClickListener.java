/*
 * Handles a tap in the city picker list. It marks the tapped entry as the only selected one,
 * copies its name and code into the activity's selectedCity, and returns that City as the "select"
 * extra with RESULT_OK.
 */
package com.renterex.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	private final ChooseCityActivity chooseActivity;

	ItemClickListener(ChooseCityActivity owner) {
		this.chooseActivity=owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int type = chooseActivity.cities.get(position).getType();
		// Entries of type 1 ignore taps and leave the picker open; a tap on any other type selects
		// that entry and closes the picker.
		if (type != 1) {
			for (int i = 0; i < chooseActivity.cities.size(); i++) {

				chooseActivity.cities.get(i).setSelected(false);

			}
			chooseActivity.cities.get(position).setSelected(true);
			chooseActivity.selectedCity.name=chooseActivity.cities.get(position).getName();
			// The item's code becomes the City's pinyin, which MainActivity saves and uses for the
			// PM2.5 query.
			chooseActivity.selectedCity.pinyin=chooseActivity.cities.get(position).getCode();
			chooseActivity.cityAdapter.notifyDataSetChanged();
			///////////////////// 退出
			Intent intent = new Intent();
			intent.putExtra("select", chooseActivity.selectedCity);
			chooseActivity.setResult(Activity.RESULT_OK, intent);
			chooseActivity.finish();
		}

	}
	

}
