/*
 * Fetches a city's PM2.5 page on a background thread and shows the reading. fetchAqi appends the
 * city's pinyin to the pm25.url system property or its default, downloads the body, takes the
 * digits just before the first "PM2.5/1h" label and calls parseAqi to set aqi. showResult then
 * runs on the UI thread, grades aqi in steps of 50 and writes the city name and the text to the
 * activity unless cancel was called.
 */
package com.renterex.flashlight;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class Pm25Task extends AsyncTask {
	final MainActivity activity;
	private City city;
	/**
	 * Stays 0 when the download fails or no PM2.5 number is found; parseAqi's -1 also gives grade
	 * one, since -1/50 is 0.
	 */
	private int aqi;
	/**
	 * Only showResult reads this flag; the download itself still runs to completion.
	 */
	private boolean cancelled=false;

	Pm25Task(MainActivity activity){
		super();
		this.activity=activity;
	}

	/**
	 * Searches backwards from p for the text AQI, then further back for the nearest run of digits,
	 * and reads that run in decimal, so "153 ... AQI" gives 153; it stores and returns -1 if
	 * either step fails.
	 */
	public int parseAqi(byte[] buf, int p) {
		int rightPos = -1, leftPos = -1;
		int pp = p;
		boolean found = false, lastDigit = false, firstDigit = false;

		while(pp>=0 && pp+10<buf.length){
			//ASCII of "AQI"
			if(buf[pp]=='A' && buf[pp+1]=='Q' && buf[pp+2]=='I'){
				found = true;
				break;
			}
			pp--;
		}
		//里面就不加{}了
		if(found)while(pp>10){
			if(buf[pp]>='0' && buf[pp]<='9'){
				lastDigit = true;
				rightPos = pp;
				break;
			}
			pp--;
		}
		if(lastDigit)while(pp>10){
			if(buf[pp]>='0' && buf[pp]<='9'){

			}else{
				firstDigit = true;
				leftPos = pp+1;
				break;
			}
			pp--;
		}

		if(firstDigit){
			int aqi=0;
			for(int i=leftPos;i<=rightPos;i++){
				// Builds the value left to right: digits 1, 5, 3 give 1, then 15, then 153.
				aqi=aqi*10+buf[i]-'0';
			}
			this.aqi = aqi;
			return aqi;
		}else{
			this.aqi = -1;
			return -1;
		}
	}
	
	protected String fetchAqi(City... cities) {
		city = cities[0];
		String url = System.getProperty("pm25.url", "http://www.pm25.in/") + cities[0].pinyin;
		HttpGet get = new HttpGet(url);

		HttpClient client = null;
		HttpEntity entity = null;
		HttpResponse response = null;
		byte[] buf = null;

		try {
			client = new DefaultHttpClient();
			response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				buf = EntityUtils.toByteArray(entity);

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}

		if (buf != null) {
			int p = 0, leftPos = -1, rightPos = -1;
			boolean found = false;
			// Forward scan for the first "PM2.5/1h"; the digit walks below then go backwards from
			// that label and stop at index 10.
			while(p+10<buf.length){
				//ASCII of "PM2.5/1h"
				if(buf[p]=='P' && buf[p+1]=='M' && buf[p+2]=='2' && buf[p+3]=='.' && buf[p+4] == '5' && buf[p+5]=='/' && buf[p+6]=='1' && buf[p+7]=='h'){
					found = true;
					break;
				}
				p++;
			}
			
			boolean lastDigit = false;
			if(found)while(p>10){
				if(buf[p]>='0' && buf[p]<='9'){
					rightPos = p;
					lastDigit = true;
					break;
				}
				p--;
			}

			boolean find = false;
			if(lastDigit)while(p>10){
				if(buf[p]>='0' && buf[p]<='9'){

				}else{
					find = true;
					leftPos = p + 1;
					break;
				}
				p--;
			}
			
			if(find){
				//find data
				String[] Str = {"0","1","2","3","4","5","6","7","8","9"};
				String pmStr = "";
				for(int i=leftPos;i<=rightPos;i++){
					pmStr +=Str[buf[i]-'0'];
				}
				// AQI is searched for backwards from the PM2.5 digits, so it must appear earlier
				// in the page.
				parseAqi(buf,leftPos);
				return pmStr;
			}
		}
		return "";
	}

	public void cancel() {
		cancelled=true;
	}


	protected void showResult(String pmval) {
		if(cancelled)return;
		
		if (pmval.length() == 0)
			pmval = "查询失败!";
		
		String quality;
		// Integer division makes 50-point bands: 0 to 49 is case 0, 120 is case 2, and 300 or more
		// falls to the default.
		switch(aqi/50){
		case 0:
			quality="一级 ( 优 )";
			break;
		case 1:
			quality="二级 ( 良 )";
			break;
		case 2:
			quality="三级(轻度污染)";
			break;
		case 3:
			quality="四级(中度污染)";
			break;
		case 4:
			quality="五级(重度污染)";
			break;
		default:
			quality = "六级(严重污染)";
			break;
		}
		activity.pm25CityText.setText(city.name);
		activity.pm25ValueText.setText(quality + "\nPM2.5: " + pmval);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchAqi((City[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}
	
	

};
