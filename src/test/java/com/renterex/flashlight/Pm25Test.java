/*
 * Tests the PM2.5 tile end to end against a local HTTP site that AirQualitySite builds from a
 * temporary readings file; each test reaches it through the pm25.url system property. The tile
 * opens ChooseCityActivity for a result. The tests feed the picker's result back to MainActivity,
 * wait for Pm25Task's query to update the value text, and compare the grade and the PM2.5 figure
 * shown. The last test calls fetchAqi and showResult directly to pin down the grade boundaries and
 * how pages with other layouts are read.
 */
package com.renterex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AirQualitySite;

@RunWith(RobolectricTestRunner.class)
public class Pm25Test {
	private HttpServer site;
	private String closedPort;

	@Before
	public void startSite() throws IOException {
		// Each line holds pinyin, AQI and PM2.5. The aNNN cities carry AQI values on both sides of
		// every grade boundary, with PM2.5 values 1 to 10, so each expected text can be told apart
		// by its PM2.5 figure.
		Path readings = Files.createTempFile("readings", ".txt");
		Files.write(readings, ("beijing 152 75\nhangzhou 120 80\n"
				+ "a49 49 1\na50 50 2\na99 99 3\na100 100 4\na149 149 5\na150 150 6\n"
				+ "a199 199 7\na200 200 8\na249 249 9\na250 250 10\n").getBytes());
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		site = AirQualitySite.start(readings, 0);
		// setProperty returns the earlier value, kept here so that stopSite can put it back.
		closedPort = System.setProperty("pm25.url", "http://127.0.0.1:" + site.getAddress().getPort() + "/");
	}

	@After
	public void stopSite() {
		site.stop(0);
		System.setProperty("pm25.url", closedPort);
	}

	/** Opens the city picker from the PM2.5 tile. */
	private static ChooseCityActivity openPicker(MainActivity activity) {
		activity.pm25Bar.performClick();
		// The tile starts the picker for a result, but Robolectric does not launch it by itself,
		// so the recorded intent is used to build the picker here.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
		return Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
	}

	/**
	 * Linear search for a list entry by its name; a name that is absent fails the test with that
	 * name as the message.
	 */
	private static int row(ChooseCityActivity picker, String name) {
		for (int i = 0; i < picker.cities.size(); i++) {
			if (picker.cities.get(i).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Builds a fresh row view for the position through the list's adapter, with no view to reuse,
	 * so the row's state is exactly what the adapter sets.
	 */
	private static View rowView(ChooseCityActivity picker, int position) {
		ListView list = picker.findViewById(R.id.citylist);
		return list.getAdapter().getView(position, null, list);
	}

	/** Hands the picker's result back to MainActivity and waits for the query to end. */
	private static void returnChoice(MainActivity activity, ChooseCityActivity picker) {
		// The picker must have finished with its result set. That result is delivered as RESULT_OK
		// whatever code the picker chose. The querying text must show at once, and the wait then
		// lasts up to 5 s for a figure or the failure text, both of which contain "PM2.5: ".
		assertTrue(picker.isFinishing());
		shadowOf(activity).receiveResult(new Intent(activity, ChooseCityActivity.class),
				Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("PM2.5\n查询...", activity.pm25ValueText.getText().toString());
		assertTrue(Screen.until(() -> activity.pm25ValueText.getText().toString().contains("PM2.5: "), 5000));
	}

	@Test
	public void pickingCitiesShowsTheirAirQuality() {
		MainActivity activity = Screen.launch(false);
		ChooseCityActivity picker = openPicker(activity);
		// The list mixes headers and cities: a hot-city header at 0 with Beijing under it, an
		// all-cities header at 5, then letter headers, with Z right above Zhengzhou.
		assertEquals("热门城市", picker.cities.get(0).getName());
		assertEquals("北京", picker.cities.get(1).getName());
		assertEquals("所有城市", picker.cities.get(5).getName());
		assertEquals("A", picker.cities.get(6).getName());
		assertEquals("Z", picker.cities.get(row(picker, "郑州") - 1).getName());
		// Row 1 is Beijing, which has AQI 152 in the readings. That gives the fourth grade, and
		// the figure shown is its PM2.5 of 75; Hangzhou's AQI 120 later gives the third grade.
		shadowOf((ListView) picker.findViewById(R.id.citylist)).performItemClick(1);
		returnChoice(activity, picker);
		assertEquals("北京", activity.pm25CityText.getText().toString());
		assertEquals("四级(中度污染)\nPM2.5: 75", activity.pm25ValueText.getText().toString());

		picker = openPicker(activity);
		// The choose mark shows only on the row of the city picked last.
		assertEquals(View.VISIBLE, rowView(picker, 1).findViewById(R.id.choose).getVisibility());
		assertEquals(View.INVISIBLE, rowView(picker, row(picker, "杭州")).findViewById(R.id.choose).getVisibility());
		shadowOf((ListView) picker.findViewById(R.id.citylist)).performItemClick(row(picker, "杭州"));
		returnChoice(activity, picker);
		assertEquals("杭州", activity.pm25CityText.getText().toString());
		assertEquals("三级(轻度污染)\nPM2.5: 80", activity.pm25ValueText.getText().toString());
	}

	@Test
	public void storedCityIsQueriedAgainAndACityTheSiteLacksFails() {
		// A city stored through PrefStore before launch is queried by MainActivity at start-up,
		// without any picker.
		PrefStore prefs = new PrefStore(RuntimeEnvironment.getApplication(), "edit");
		prefs.setCityName("杭州");
		prefs.setCityPinyin("hangzhou");
		MainActivity activity = Screen.launch(false);
		assertTrue(Screen.until(() -> activity.pm25ValueText.getText().toString().contains("PM2.5: "), 5000));
		assertEquals("三级(轻度污染)\nPM2.5: 80", activity.pm25ValueText.getText().toString());

		ChooseCityActivity picker = openPicker(activity);
		// The back key still leaves the picker with a result. When returnChoice hands it back, a
		// fresh query starts and the city stays Hangzhou.
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		returnChoice(activity, picker);
		assertEquals("杭州", activity.pm25CityText.getText().toString());

		// Leaving the picker by the system's back action returns no data.
		picker = openPicker(activity);
		picker.onBackPressed();
		// Unlike returnChoice, this passes the picker's own result code through, and the city text
		// stays unchanged.
		shadowOf(activity).receiveResult(new Intent(activity, ChooseCityActivity.class),
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("杭州", activity.pm25CityText.getText().toString());

		picker = openPicker(activity);
		// Lhasa is in the list but not in the readings, so the site answers 404 and the value text
		// ends in the failure message.
		shadowOf((ListView) picker.findViewById(R.id.citylist)).performItemClick(row(picker, "拉萨"));
		returnChoice(activity, picker);
		assertEquals("拉萨", activity.pm25CityText.getText().toString());
		assertTrue(activity.pm25ValueText.getText().toString().endsWith("PM2.5: 查询失败!"));
	}

	@Test
	public void pageReadingRules() throws IOException {
		MainActivity activity = Screen.launch(false);
		String[] grades = { "一级 ( 优 )", "二级 ( 良 )", "三级(轻度污染)", "四级(中度污染)", "五级(重度污染)", "六级(严重污染)" };
		// City a+edges[i] has PM2.5 i+1 in the readings, and its expected grade index is (i+1)/2.
		// For example, a149 is i=4, giving index 2 (third grade) with PM2.5 5; a150 is i=5, giving
		// index 3. So the grade changes at AQI 50, 100, 150, 200 and 250.
		int[] edges = { 49, 50, 99, 100, 149, 150, 199, 200, 249, 250 };
		for (int i = 0; i < edges.length; i++) {
			City city = new City();
			city.pinyin = "a" + edges[i];
			// A new task per city, called on the test thread: fetchAqi reads the page, and
			// showResult writes the value text from what it returns.
			Pm25Task task = new Pm25Task(activity);
			task.showResult(task.fetchAqi(city));
			assertEquals(grades[(i + 1) / 2] + "\nPM2.5: " + (i + 1), activity.pm25ValueText.getText().toString());
		}

		// A second site whose pages differ from AirQualitySite's. The Beijing page has no city
		// paragraph and a bare PM2.5 label; the Hangzhou page holds only 75 followed by PM2.5/1h.
		HttpServer unlabelled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		unlabelled.createContext("/", exchange -> {
			byte[] page = (exchange.getRequestURI().getPath().endsWith("beijing")
					? "<html><body><p>152</p><p>AQI</p><p>75</p><p>PM2.5</p></body></html>"
					: "<html><body><p>75</p><p>PM2.5/1h</p></body></html>").getBytes();
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		unlabelled.start();
		// stopSite restores the earlier pm25.url after the test.
		System.setProperty("pm25.url", "http://127.0.0.1:" + unlabelled.getAddress().getPort() + "/");
		City city = new City();
		city.pinyin = "beijing";
		// Even though both figures are present, this Beijing page yields an empty result, unlike
		// the same figures served by AirQualitySite.
		assertEquals("", new Pm25Task(activity).fetchAqi(city));
		// A page with no AQI label before the value: the value shows, with grade one.
		city.pinyin = "hangzhou";
		Pm25Task task = new Pm25Task(activity);
		task.showResult(task.fetchAqi(city));
		assertEquals("一级 ( 优 )\nPM2.5: 75", activity.pm25ValueText.getText().toString());
		unlabelled.stop(0);
	}
}
