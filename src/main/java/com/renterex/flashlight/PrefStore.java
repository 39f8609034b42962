/*
 * Wraps one private SharedPreferences file named by the caller. It keeps the city name under
 * "name", its pinyin under "namet", the palette index under "color" and an id under "googleid".
 * Getters fall back to "", 0 or the caller's default, and every setter commits at once through one
 * shared editor.
 */
package com.renterex.flashlight;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefStore(Context context, String name) {

		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = prefs.edit();

	}

	public String getCityName() {

		return prefs.getString("name", "");

	}

	public void setColor(int color) {
		editor.putInt("color", color);
		editor.commit();
	}
	public void setCityName(String name) {
		editor.putString("name", name);
		editor.commit();
	}
	
	public String getCityPinyin() {

		// The key "namet" holds the city's pinyin. It defaults to "".
		return prefs.getString("namet", "");

	}

	public void setCityPinyin(String pinyin) {
		editor.putString("namet", pinyin);
		editor.commit();
	}
	public int getColor() {

		return prefs.getInt("color", 0);

	}

	public String getGoogleId(String defaultId) {

		return prefs.getString("googleid", defaultId);

	}

	public void setGoogleId(String id) {
		editor.putString("googleid", id);
		editor.commit();
	}

}
