/*
 * Full-screen activity that shows a sectioned list of cities and hands the chosen city back to its
 * caller. onCreate loads the saved name and pinyin from PrefStore into selectedCity. It then
 * builds one flat list of header rows and city rows from paired string-array resources and marks
 * the saved city as selected. The list goes to a RowAdapter, and clicks go to listener objects
 * that receive this activity. Pressing the back key returns selectedCity with RESULT_OK.
 */
package com.renterex.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class ChooseCityActivity extends Activity {
    /**
     * Backed by the same list object as the cities field.
     */
    RowAdapter cityAdapter;
    private ListView cityList;
    /**
     * Flat rows in display order: headers are built with type 1 and cities with type 0, and each
     * row records its own position in this list.
     */
    ArrayList<CityItem> cities;
    private Button backButton;
    private PrefStore prefStore;
    /**
     * Package-visible and set to a non-null City in onCreate; the back key returns whatever it
     * holds then.
     */
    City selectedCity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags keep the screen full-screen, dismiss the keyguard and keep it on.
        // requestWindowFeature must run before setContentView, or the framework throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.city);
        this.prefStore = new PrefStore(this, "edit");
        this.selectedCity = new City();
        String city = this.prefStore.getCityName();
        // getCityName must not return null. An empty name leaves selectedCity as a freshly built
        // City with no name or pinyin set.
        if (city.length() != 0) {
            this.selectedCity.name = city;
            this.selectedCity.pinyin = this.prefStore.getCityPinyin();
        }
        this.backButton = (Button) findViewById(R.id.back);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.cityList = (ListView) findViewById(R.id.citylist);
        // The two lists run in parallel: entry i of one pairs with entry i of the other, and each
        // namet array must be at least as long as its name array, or reading namest[j] throws.
        ArrayList<String[]> allcity = new ArrayList<String[]>();
        ArrayList<String[]> allcity_t = new ArrayList<String[]>();
        allcity.add(getResources().getStringArray(R.array.hot_name));
        allcity.add(getResources().getStringArray(R.array.a_name));
        allcity.add(getResources().getStringArray(R.array.b_name));
        allcity.add(getResources().getStringArray(R.array.c_name));
        allcity.add(getResources().getStringArray(R.array.d_name));
        allcity.add(getResources().getStringArray(R.array.e_name));
        allcity.add(getResources().getStringArray(R.array.f_name));
        allcity.add(getResources().getStringArray(R.array.g_name));
        allcity.add(getResources().getStringArray(R.array.h_name));
        allcity.add(getResources().getStringArray(R.array.j_name));
        allcity.add(getResources().getStringArray(R.array.k_name));
        allcity.add(getResources().getStringArray(R.array.l_name));
        allcity.add(getResources().getStringArray(R.array.m_name));
        allcity.add(getResources().getStringArray(R.array.n_name));
        allcity.add(getResources().getStringArray(R.array.p_name));
        allcity.add(getResources().getStringArray(R.array.q_name));
        allcity.add(getResources().getStringArray(R.array.r_name));
        allcity.add(getResources().getStringArray(R.array.s_name));
        allcity.add(getResources().getStringArray(R.array.t_name));
        allcity.add(getResources().getStringArray(R.array.w_name));
        allcity.add(getResources().getStringArray(R.array.x_name));
        allcity.add(getResources().getStringArray(R.array.y_name));
        allcity.add(getResources().getStringArray(R.array.z_name));
        // The entries of these arrays become the second text of each city row.
        allcity_t.add(getResources().getStringArray(R.array.hot_namet));
        allcity_t.add(getResources().getStringArray(R.array.a_namet));
        allcity_t.add(getResources().getStringArray(R.array.b_namet));
        allcity_t.add(getResources().getStringArray(R.array.c_namet));
        allcity_t.add(getResources().getStringArray(R.array.d_namet));
        allcity_t.add(getResources().getStringArray(R.array.e_namet));
        allcity_t.add(getResources().getStringArray(R.array.f_namet));
        allcity_t.add(getResources().getStringArray(R.array.g_namet));
        allcity_t.add(getResources().getStringArray(R.array.h_namet));
        allcity_t.add(getResources().getStringArray(R.array.j_namet));
        allcity_t.add(getResources().getStringArray(R.array.k_namet));
        allcity_t.add(getResources().getStringArray(R.array.l_namet));
        allcity_t.add(getResources().getStringArray(R.array.m_namet));
        allcity_t.add(getResources().getStringArray(R.array.n_namet));
        allcity_t.add(getResources().getStringArray(R.array.p_namet));
        allcity_t.add(getResources().getStringArray(R.array.q_namet));
        allcity_t.add(getResources().getStringArray(R.array.r_namet));
        allcity_t.add(getResources().getStringArray(R.array.s_namet));
        allcity_t.add(getResources().getStringArray(R.array.t_namet));
        allcity_t.add(getResources().getStringArray(R.array.w_namet));
        allcity_t.add(getResources().getStringArray(R.array.x_namet));
        allcity_t.add(getResources().getStringArray(R.array.y_namet));
        allcity_t.add(getResources().getStringArray(R.array.z_namet));
        // Read with an offset that depends on the group index, worked out in the branches below.
        String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        this.cities = new ArrayList<CityItem>();
        // Position of the next row added, stored in that row.
        int count = 0;
        // Section titles skip I, O, U and V, which have no city arrays.
        for (int i = 0; i < allcity.size(); i++) {
            // Adds an extra header before the A header. If the first group held 10 names, the rows
            // are 0 for its header, 1 to 10 for its cities, 11 for this header and 12 for A.
            if (i == 1) {
                CityItem title = new CityItem(1, "所有城市", "", count);
                this.cities.add(title);
                count++;
            }
            if (i == 0) {
                CityItem title = new CityItem(1, "热门城市", "", count);
                this.cities.add(title);
                count++;
            } else if (i > 0 && i <= 8) {
                CityItem title = new CityItem(1, letters[i - 1], "", count);
                this.cities.add(title);
                count++;
            } else if (i > 8 && i <= 13) {
                CityItem title = new CityItem(1, letters[i], "", count);
                this.cities.add(title);
                count++;
            } else if (i > 13 && i <= 18) {
                CityItem title = new CityItem(1, letters[i + 1], "", count);
                this.cities.add(title);
                count++;
            } else if (i > 18 && i <= 22) {
                CityItem title = new CityItem(1, letters[i + 3], "", count);
                this.cities.add(title);
                count++;
            }
            String[] names = allcity.get(i);
            String[] namest = allcity_t.get(i);
            for (int j = 0; j < names.length; j++) {
                CityItem ni = new CityItem(0, names[j], namest[j], count);
                // Matching is by name only, so the same city in the first group and in its letter
                // group is marked selected in both rows.
                if (city.length() > 0 && city.equals(names[j])) {
                    ni.setSelected(true);
                }
                this.cities.add(ni);
                count++;
            }
        }
        this.cityAdapter = new RowAdapter(this, this.cities);
        this.cityList.setAdapter(this.cityAdapter);
        this.cityList.setSelection(-1);
        this.cityList.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The saved or newly picked city is returned with RESULT_OK when the back key is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // This call compiles only because City is Serializable or Parcelable.
            intent.putExtra("select", this.selectedCity);
            setResult(RESULT_OK, intent);
            finish();
        }
        // super.onKeyDown still runs after finish for the back key as well as for every other key.
        return super.onKeyDown(keyCode, event);
    }
}
