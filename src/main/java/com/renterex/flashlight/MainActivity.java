/*
 * Drives the flashlight's main screen. onCreate opens the camera, hides a 1x1 preview surface and
 * sizes the tiles from the screen. It then starts the battery receiver, the clock thread, a PM2.5
 * query for the stored city and the ad id poller. Light tiles are handled by FlashModeController
 * objects, and turnFlashOn and turnFlashOff change the torch only while camera is set and exiting
 * is false. The first focus change either finishes the activity, if the camera failed, or starts
 * two delayed tasks. A second back press runs exitApp, which releases everything and ends the
 * process.
 */
package com.renterex.flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.umeng.analytics.AdIdPoller;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity implements SurfaceHolder.Callback {

	public static boolean initialized = true;
	private static boolean startupTasksStarted = false;
	Camera camera = null;
	/**
	 * Palettes 0 to 3 in list order, each an array of color resource ids, filled by initColorSets.
	 */
	ArrayList<int[]> colorPalettes;
	RelativeLayout timeBar, adsBar;
	RelativeLayout flashLightBar, sosLightBar, hz50LightBar, hz75LightBar,
			policeLightBar, pm25Bar, rateButton, aboutButton;
	TextView timeHourText, timeWeekText, timeMonthText, timePowerText;
	Button[] setButtons;
	SurfaceHolder previewHolder;
	/**
	 * One controller per light tile. exitApp stops the SOS thread of sosClick and the flash
	 * threads of the 50 Hz, 75 Hz and police controllers before it releases the camera.
	 */
	FlashModeController flashLightClick, sosClick, hz50Click, hz75Click, policeClick;
	private LinearLayout adsContainer;
	private Camera.Parameters cameraParams = null;
	private RelativeLayout setBar, menuBar;
	private int[] colorSet1;
	private int[] colorSet2;
	private int[] colorSet3;
	private int[] colorSet4;
	private Button setBackButton;
	/**
	 * Counts back presses toward the two-press exit in onKeyDown; only the second press resets it.
	 */
	private int backPressCount = 0;
	private TextView aboutText;
	PrefStore prefs;
	/**
	 * Palette index read from prefs in initViews; the values 0 to 3 match the four setButtons.
	 */
	int colorIndex;
	TextView pm25ValueText, pm25CityText;
	/**
	 * Labels indexed by Calendar.DAY_OF_WEEK % 7, so the list starts at Saturday.
	 */
	static String[] weekdays = { "周六", "周日", "周一", "周二", "周三", "周四", "周五", };

	/**
	 * Makes turnFlashOn attach the preview surface and start preview at most once.
	 */
	private boolean previewStarted = false;
	int retryCount = 0;
	AdView adView;
	private Pm25Task pm25Task = null;
	Context appContext;
	TimeUpdateThread timeThread;
	private BatteryReceiver batteryReceiver;

	/**
	 * Receives the clock messages that TimeUpdateThread posts every 5 seconds.
	 */
	Handler timeHandler = new MessageHandler(this);
	/**
	 * Handed to the AdIdPoller started at the end of onCreate.
	 */
	Handler updateHandler = new AdIdHandler(this);

	/**
	 * Set when opening the camera or reading its parameters throws in onCreate.
	 * onWindowFocusChanged then finishes the activity instead of starting the delayed tasks.
	 */
	private boolean cameraFailed = false;
	/**
	 * Set at the start of exitApp, so that turnFlashOn and turnFlashOff become no-ops while the
	 * camera is being released.
	 */
	private boolean exiting = false;

	/**
	 * Shown from onCreate when the camera can't be opened. The title asks the user to close the
	 * camera or other flashlight apps, and the button is handled by ExitDialogListener.
	 */
	public void showCameraBusyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("摄像头被其他应用占用，请先关闭照相机或者其他手电筒应用!");
		builder.setPositiveButton("确定", new ExitDialogListener(this));
		builder.create().show();
	}

	/**
	 * Registers the app id with the Baidu AdView, then creates an ad view for the given ad id and
	 * appends it to adsContainer. adsContainer is looked up in onCreate, so it must be set before
	 * this runs.
	 */
	public void initAdView(String appSid, String adid) {

		AdView.setAppSid(appContext, appSid);
		AdView.setAppSec(appContext, appSid);
		adView = new AdView(this, adid);
		adsContainer.addView(adView);
	}

	/**
	 * Fills the hour, date and weekday labels once at startup, using the same formats and weekday
	 * lookup that TimeUpdateThread repeats every 5 seconds.
	 */
	public void updateTimeDisplay() {
		long now = System.currentTimeMillis();
		SimpleDateFormat dfh = new SimpleDateFormat("HH:mm");
		Date d2 = new Date(now);
		String s = dfh.format(d2);
		timeHourText.setText(s);
		SimpleDateFormat dfm = new SimpleDateFormat("yyyy/MM/dd");
		String sm = dfm.format(d2);
		timeMonthText.setText(sm);
		Calendar c = Calendar.getInstance();
		c.setTime(d2);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so % 7 maps Saturday to 0, Sunday to 1 and
		// Monday to 2, which is the order of weekdays.
		int w = c.get(Calendar.DAY_OF_WEEK) % 7;
		timeWeekText.setText(weekdays[w]);
	}

	/**
	 * Builds four palettes. Each has color resource ids in slots 0 to 3, and the palettes are
	 * added to colorPalettes in order 1 to 4.
	 */
	public void initColorSets() {
		colorPalettes = new ArrayList<int[]>();
		colorSet1 = new int[10];
		colorSet2 = new int[10];
		colorSet3 = new int[10];
		colorSet4 = new int[10];
		// color 1
		colorSet1[0] = R.color.color1_0;
		colorSet1[1] = R.color.color1_1;
		colorSet1[2] = R.color.color1_2;
		colorSet1[3] = R.color.color1_3;

		// color 2
		colorSet2[0] = R.color.color2_0;
		colorSet2[1] = R.color.color2_1;
		colorSet2[2] = R.color.color2_2;
		colorSet2[3] = R.color.color2_3;
		// color 3
		colorSet3[0] = R.color.color3_0;
		colorSet3[1] = R.color.color3_1;
		colorSet3[2] = R.color.color3_2;
		colorSet3[3] = R.color.color3_3;

		// color 4
		colorSet4[0] = R.color.color4_0;
		colorSet4[1] = R.color.color4_1;
		colorSet4[2] = R.color.color4_2;
		colorSet4[3] = R.color.color4_3;

		colorPalettes.add(colorSet1);
		colorPalettes.add(colorSet2);
		colorPalettes.add(colorSet3);
		colorPalettes.add(colorSet4);

	}

	/**
	 * Finds the views, attaches their click listeners and sizes every bar and tile from the
	 * display size. It needs setContentView and prefs to be done first, since both are used here.
	 */
	public void initViews() {
		// 屏幕
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		setBackButton = (Button) findViewById(R.id.set_back);
		setBackButton.setOnClickListener(new ExitClickListener(this));

		setButtons = new Button[4];
		setButtons[0] = ((Button) findViewById(R.id.set_a));
		setButtons[0].setOnClickListener(new ColorSelectListener(this, 0));

		setButtons[1] = ((Button) findViewById(R.id.set_b));
		setButtons[1].setOnClickListener(new ColorSelectListener(this, 1));

		setButtons[2] = ((Button) findViewById(R.id.set_c));
		setButtons[2].setOnClickListener(new ColorSelectListener(this, 2));

		setButtons[3] = ((Button) findViewById(R.id.set_d));
		setButtons[3].setOnClickListener(new ColorSelectListener(this, 3));

		// Only the saved palette's button gets its selected background; a stored value outside 0
		// to 3 leaves all four buttons unmarked.
		colorIndex = prefs.getColor();
		switch (prefs.getColor()) {
		case 0:
			setButtons[0].setBackgroundResource(R.drawable.sb_a_select);
			break;
		case 1:
			setButtons[1].setBackgroundResource(R.drawable.sb_b_select);
			break;
		case 2:
			setButtons[2].setBackgroundResource(R.drawable.sb_c_select);
			break;
		case 3:
			setButtons[3].setBackgroundResource(R.drawable.sb_d_select);
			break;
		}

		int w = getWindowManager().getDefaultDisplay().getWidth();
		int h = getWindowManager().getDefaultDisplay().getHeight();
		// / 计算高度
		int hsetbar = (int) (h * 0.07f);
		// The color bar takes 7% of the height and the ad bar 10%, and hspace (1%) is the gap
		// between bars.
		int hadsbar = (int) (h * 0.1f);
		int hspace = (int) (h * 0.01f);
		// The time, light and menu rows share what is left after the two bars and three gaps. For
		// h=1280: hsetbar 89, hadsbar 128, hspace 12, so hlight = (1280-89-128-36)/3 = 342.
		int hlight = (h - hsetbar - hadsbar - 3 * hspace) / 3;

		// ///时间条
		LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, hlight);
		// The rows are chained top to bottom: time, then light, then menubar, then adsbar, then
		// setbar. Each row after the first is placed BELOW the previous id with an hspace top
		// margin, except setbar.
		timeBar = ((RelativeLayout) findViewById(R.id.time));
		timeBar.setLayoutParams(layout);
		timeBar.setBackgroundResource(R.color.color1_0);
		timeHourText = ((TextView) findViewById(R.id.time_hour));
		timeWeekText = ((TextView) findViewById(R.id.time_week));
		timeMonthText = ((TextView) findViewById(R.id.time_month));
		timePowerText = ((TextView) findViewById(R.id.time_power));

		LayoutParams layout2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, hlight);
		layout2.setMargins(0, hspace, 0, 0);
		layout2.addRule(RelativeLayout.BELOW, R.id.time);
		RelativeLayout lightBarBG = ((RelativeLayout) this
				.findViewById(R.id.light));
		lightBarBG.setLayoutParams(layout2);
		LayoutParams layoutx1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, hlight);
		layoutx1.addRule(RelativeLayout.BELOW, R.id.light);
		layoutx1.setMargins(0, hspace, 0, 0);
		menuBar = ((RelativeLayout) this.findViewById(R.id.menubar));
		menuBar.setLayoutParams(layoutx1);
		LayoutParams layoutx4 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, hadsbar);
		layoutx4.addRule(RelativeLayout.BELOW, R.id.menubar);
		layoutx4.setMargins(0, hspace, 0, 0);
		adsBar = ((RelativeLayout) findViewById(R.id.adsbar));
		adsBar.setLayoutParams(layoutx4);
		adsBar.setBackgroundResource(R.color.color1_0);

		/////////////// 色彩选择条
		LayoutParams layout_set_real = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, hsetbar);
		setBar = ((RelativeLayout) findViewById(R.id.setbar));
		layout_set_real.addRule(RelativeLayout.BELOW, R.id.adsbar);
		setBar.setLayoutParams(layout_set_real);

		// 计算尺寸
		int wtime = w - hspace;
		// Both ww and wn are half the width less one gap. For w=720 and hspace 12, ww = wn = 354,
		// wn2 = 342 and wn3 = 171.
		int ww = wtime / 2;

		int wn1 = w - hspace;
		int wn = wn1 / 2;

		int wn2 = wn - hspace;

		int wn3 = wn2 / 2;
		// Each small tile's height is half a row less one gap; for hlight 342 that gives hn = 165.
		int hn=(hlight-hspace)/2;

		// The -1 height is MATCH_PARENT, so the flash tile fills the left half of the light row at
		// full height. SOS, 50 Hz, 75 Hz and police then form a 2x2 grid of wn3 by hn tiles on the
		// right.
		LayoutParams layout_flash = new RelativeLayout.LayoutParams(wn, -1);
		flashLightBar = ((RelativeLayout) this.findViewById(R.id.flash_light));
		layout_flash.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		flashLightBar.setLayoutParams(layout_flash);
		flashLightBar.setBackgroundResource(R.color.color1_0);
		flashLightClick=new FlashModeController(this,flashLightBar);
		flashLightBar.setOnClickListener(flashLightClick);

		LayoutParams layout_sos = new RelativeLayout.LayoutParams(wn3,hn );
		sosLightBar = ((RelativeLayout) this.findViewById(R.id.sos_light));
		layout_sos.addRule(RelativeLayout.RIGHT_OF, R.id.flash_light);
		layout_sos.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout_sos.setMargins(hspace, 0, 0, 0);
		sosLightBar.setLayoutParams(layout_sos);
		sosLightBar.setBackgroundResource(R.color.color1_0);
		sosClick=new FlashModeController(this,sosLightBar);
		sosLightBar.setOnClickListener(sosClick);

		LayoutParams layout_50hz = new RelativeLayout.LayoutParams(wn3, hn);
		hz50LightBar = ((RelativeLayout) this.findViewById(R.id.hz50_light));
		layout_50hz.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout_50hz.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		hz50LightBar.setLayoutParams(layout_50hz);
		hz50LightBar.setBackgroundResource(R.color.color1_0);
		hz50Click=new FlashModeController(this,hz50LightBar);
		hz50LightBar.setOnClickListener(hz50Click);

		LayoutParams layout_75hz = new RelativeLayout.LayoutParams(wn3, hn);
		hz75LightBar = ((RelativeLayout) this.findViewById(R.id.hz75_light));
		layout_75hz.addRule(RelativeLayout.RIGHT_OF, R.id.flash_light);
		layout_75hz.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout_75hz.setMargins(hspace, 0, 0, 0);
		hz75LightBar.setLayoutParams(layout_75hz);
		hz75LightBar.setBackgroundResource(R.color.color1_0);
		
		hz75Click=new FlashModeController(this,hz75LightBar);
		hz75LightBar.setOnClickListener(hz75Click);

		LayoutParams layout_police = new RelativeLayout.LayoutParams(wn3, hn);
		policeLightBar = ((RelativeLayout) this.findViewById(R.id.police_light));
		layout_police.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout_police.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		policeLightBar.setLayoutParams(layout_police);
		policeLightBar.setBackgroundResource(R.color.color1_0);
		
		policeClick=new FlashModeController(this,policeLightBar);
		policeLightBar.setOnClickListener(policeClick);

		
		//// pm2.5
		LayoutParams layout_pm25 = new RelativeLayout.LayoutParams(ww, -1);
		// The PM2.5 tile fills the left half of the menu row at full height and opens the city
		// picker through CityPickClickListener. The about and rate tiles stack to its right, at
		// top and bottom.
		pm25Bar = ((RelativeLayout) this.findViewById(R.id.pm2d5));
		layout_pm25.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		pm25Bar.setLayoutParams(layout_pm25);
		pm25Bar.setBackgroundResource(R.color.color1_0);
		pm25Bar.setOnClickListener(new CityPickClickListener(this));
		// onResume sets this label's text each time the activity resumes.
		aboutText=(TextView)this.findViewById(R.id.deleteads);
		pm25ValueText = ((TextView)this.findViewById(R.id.pm2d5valu));
		pm25CityText = ((TextView)this.findViewById(R.id.pm2d5city));

		
		// ///////////////////////////////////////关于
		LayoutParams layout_about = new RelativeLayout.LayoutParams(ww, hn);
		aboutButton = ((RelativeLayout) this.findViewById(R.id.closeads));
		layout_about.addRule(RelativeLayout.RIGHT_OF, R.id.pm2d5);
		layout_about.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout_about.setMargins(hspace, 0, 0, 0);
		aboutButton.setLayoutParams(layout_about);
		aboutButton.setBackgroundResource(R.color.color1_2);
		aboutButton.setOnClickListener(new AboutClickListener(this));
		
		// ///////////////////////////////////////评分
		LayoutParams layout_rate = new RelativeLayout.LayoutParams(ww, hn);
		rateButton = ((RelativeLayout) this.findViewById(R.id.apptest));
		layout_rate.addRule(RelativeLayout.RIGHT_OF, R.id.pm2d5);
		layout_rate.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout_rate.setMargins(hspace, 0, 0, 0);
		rateButton.setLayoutParams(layout_rate);
		rateButton.setBackgroundResource(R.color.color1_3);
		
		rateButton.setOnClickListener(new RateClickListener(this));

	}

	/**
	 * Does nothing if the camera never opened, has been released, or exitApp has begun. Otherwise
	 * it writes the off mode into the cached parameters and applies them.
	 */
	public void turnFlashOff() {
		if (camera != null && !exiting) {
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(cameraParams);

		}
	}

	/**
	 * Applies torch mode to the cached parameters. On the first call it also attaches the 1x1
	 * preview surface and starts preview. previewStarted is set after the try, so an IOException
	 * from setPreviewDisplay is only printed and is not retried.
	 */
	public void turnFlashOn() {
		if (camera != null && !exiting) {
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParams);
			if (!previewStarted) {
				try {
					camera.setPreviewDisplay(previewHolder);
					camera.startPreview();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				previewStarted = true;
			}

		}
	}
	/**
	 * The steps run in this order: exiting is set first so the flash methods stop touching the
	 * camera, then the controllers' threads are stopped before the camera is released, then the
	 * clock thread is told to stop before the process is killed.
	 */
	public void exitApp() {
		exiting = true;
		sosClick.stopSosThread();
		hz50Click.stopFlashThread();
		hz75Click.stopFlashThread();
		policeClick.stopFlashThread();
		camera.stopPreview();
		camera.release();
		camera=null;
		timeThread.requestStop();
		timeThread=null;
		finish();
		// Ends the whole process, not just this activity, so static state such as
		// startupTasksStarted starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid()); 
		

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked, so any returned intent with a City under
		// "select" counts. Null data gives a null city, and then nothing changes.
		City returnedCity = data == null ? null : (City) data.getSerializableExtra("select");

		// A city with an empty name is ignored. Otherwise the city is saved to prefs and shown
		// with a pending PM2.5 label, and any earlier Pm25Task is cancelled before a new one
		// queries it.
		if (returnedCity!=null && returnedCity.name.length()!=0) {
			prefs.setCityName(returnedCity.name);
			prefs.setCityPinyin(returnedCity.pinyin);
			pm25CityText.setText(returnedCity.name);
			pm25ValueText.setText("PM2.5\n查询...");
			if(pm25Task!=null){
				pm25Task.cancel();
			}
			pm25Task=new Pm25Task(this);
			pm25Task.execute(new City[] { returnedCity });
		
		}
		
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with fullscreen, these flags show the screen over the keyguard and keep it from
		// sleeping while the activity is visible.
		this.getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);
		// Uses the "edit" preferences file; prefs must exist before initViews reads the saved
		// palette.
		prefs=new PrefStore(this, "edit");
		appContext = this;
		
		// If open, getParameters or startPreview throws, for example because another app holds the
		// camera, the busy dialog is shown and cameraFailed is set.
		try {
			camera = Camera.open();
			cameraParams = camera.getParameters();
			camera.startPreview();

		} catch (Exception e) {

			showCameraBusyDialog();

			cameraFailed = true;

		}

		// The preview surface is shrunk to 1x1 pixel and made transparent, so it stays out of
		// sight while still providing the holder that turnFlashOn attaches to the camera.
		SurfaceView preview = (SurfaceView) findViewById(R.id.sfPreview);
		ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
		previewParams.width = 1;
		previewParams.height = 1;
		preview.setLayoutParams(previewParams);
		preview.setZOrderOnTop(true);
		preview.setBackgroundColor(PixelFormat.TRANSPARENT);
		previewHolder = preview.getHolder();
		previewHolder.addCallback(this);
		previewHolder.setFormat(PixelFormat.TRANSPARENT);
		initialized = false;// 确认初始化完成!
		Log.d("MainActivity", "open");
		adsContainer = (LinearLayout) findViewById(R.id.ads);
		adsContainer.setVisibility(View.VISIBLE);

		initColorSets();
		initViews();
		updateTimeDisplay();
		///////////充电量 
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);  
		// Battery broadcasts go to BatteryReceiver; onDestroy unregisters the same receiver
		// instance.
		batteryReceiver = new BatteryReceiver(this);
		registerReceiver(batteryReceiver,batteryFilter);  
		 
		/////////// 刷新时间线程
		timeThread=new TimeUpdateThread(this);
		// This clock thread is stopped in onDestroy or exitApp through requestStop.
		timeThread.start();
		
		// 获取城市PM2，5
		String pinyin=prefs.getCityPinyin();
		// An empty stored pinyin means no city has been chosen yet, so no query is started.
		if(pinyin.length()>0){
			// A stored pinyin without a stored name starts no query.
			City c=new City();
			c.pinyin=pinyin;
			c.name=prefs.getCityName();
			if(c!=null && c.name.length()!=0){
				pm25CityText.setText(c.name);
				pm25ValueText.setText("PM2.5\n查询...");
				if(pm25Task!=null){
					pm25Task.cancel();
				}
				pm25Task=new Pm25Task(this);
				pm25Task.execute(new City[] { c });
			}
			
		}
		// Polls for an ad id and reports back through updateHandler.
		AdIdPoller adIdPoller = new AdIdPoller(this,
				updateHandler);
		adIdPoller.start();


	}

	/**
	 * Releases what onCreate acquired. camera and timeThread are null-checked because exitApp or a
	 * failed open may already have left them null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(batteryReceiver);
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if(timeThread!=null){
			timeThread.requestStop();
			timeThread=null;
		}
	}

	/**
	 * Back is always consumed: the first press shows the again_exit toast and the second calls
	 * exitApp. Presses are counted with no time limit, so any two back presses exit. Other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressCount++;

			switch (backPressCount) {
			case 1:
				Toast.makeText(this, getString(R.string.again_exit),
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				backPressCount = 0;
				exitApp();
				break;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause() {
		
		super.onPause();
		// MobclickAgent.onPause here and MobclickAgent.onResume in onResume bracket each visible
		// session for Umeng analytics.
		MobclickAgent.onPause(this);
		
		
	}



	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
		aboutText.setText("关于");
	}

	/**
	 * Runs on every focus change. If the camera failed, any focus change finishes the activity;
	 * otherwise the delayed torch and startup tasks are started.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (cameraFailed) {
			finish();
		} else {
			// startupTasksStarted is static, so the delayed torch-on tasks run once per process,
			// not once per activity instance or focus change.
			if (!startupTasksStarted) {
				startupTasksStarted = true;

				DelayFlashTask delayFlashTask = new DelayFlashTask(
						this);
				delayFlashTask.execute((Object[]) null);

				DelayTask delayTask = new DelayTask(this);
				delayTask.execute((Object[]) null);
				
			}
		}

	}

	/**
	 * No surface event is handled; the holder is used only when turnFlashOn attaches it to the
	 * camera.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
