/*
 * Runs the main tabbed screen. Four bottom radio buttons select pages 1400, 1210, 1200 and 2100
 * through showView. pushHistory checks the tab that matches a page id. onCreate wires helpers,
 * prepares MainService's notification state, checks for updates when online and registers
 * receivers; finish or onDestroy release them. Each resume fetches the unread count, and
 * onResponse shows it in a badge. Static screen hooks change MainService.heartInterval.
 */
package com.torvatro.sns.dicegame;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.tools.NetBroadcastReceiver;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.ConnectionHelper;
import unnamed.DeviceInfo;
import unnamed.KeyValueStore;
import unnamed.LocationHelper;
import unnamed.LogoutDialogClickListener;
import unnamed.LogoutRequest;
import unnamed.MainActivityCallback;
import unnamed.MainMenuClickListener;
import unnamed.MainPageFactory;
import unnamed.MainRankClickListener;
import unnamed.MainSettingsClickListener;
import unnamed.MainShopClickListener;
import unnamed.MessageCountTask;
import unnamed.RefreshListener2;
import unnamed.RequestCallback;
import unnamed.SoundPlayer;
import unnamed.UpdateChecker;
import unnamed.VersionTask;

public class MainActivity extends BaseViewActivity implements
		RefreshListener2, RequestCallback {
	public static int retryLimit = 28;
	/**
	 * Kept from loadData until onResponse, which passes it to MainService.notifyNewMessages.
	 */
	private boolean needsRefresh;
	private ConnectionHelper connectionHelper;
	private LocationHelper heartbeatHelper;
	private GlobalApp app;
	private SoundPlayer volumeController;
	private SharedPreferences prefs;

	public RadioButton currentTab;

	private RadioButton tabOne;
	private RadioButton tabTwo;
	private RadioButton tabThree;
	private RadioButton tabFour;
	private TextView badgeView;

	/**
	 * Each selector shows one tab's page; only the third passes true to showView.
	 */
	public static void selectFirstTab(MainActivity activity) {
		activity.showView(1400, false);
	}

	public static void selectSecondTab(MainActivity activity) {
		activity.showView(1210, false);
	}

	public static void selectThirdTab(MainActivity activity) {
		activity.showView(1200, true);
	}

	public static void selectFourthTab(MainActivity activity) {
		activity.showView(2100, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.app = ((GlobalApp) getApplicationContext());
		this.volumeController = new SoundPlayer(this);
		this.heartbeatHelper = new LocationHelper(this);
		this.prefs = getSharedPreferences("login_Infos", Context.MODE_PRIVATE);
		// The notification manager is kept statically in MainService; the map is created only if
		// absent, so it survives new instances of this activity.
		MainService.notificationManager = ((NotificationManager) getSystemService("notification"));
		if (MainService.notificationMap == null) {
			MainService.notificationMap = new HashMap<>();
		}
		MainService.setup(100, this);
		this.connectionHelper = new ConnectionHelper(this);
		this.connectionHelper.setCallback(new MainActivityCallback(this));
		View bottomView = findViewById(R.id.bottom);
		this.tabOne = ((RadioButton) bottomView.findViewById(R.id.menu_main));
		this.tabTwo = ((RadioButton) bottomView.findViewById(R.id.menu_settings));
		this.tabThree = ((RadioButton) bottomView.findViewById(R.id.menu_rank));
		this.tabFour = ((RadioButton) bottomView.findViewById(R.id.menu_shop));
		this.badgeView = ((TextView) bottomView.findViewById(R.id.tvNotifyCount));
		// Starts on the first tab to match the initial page 1400.
		this.currentTab = this.tabOne;
		this.tabOne.setOnClickListener(new MainMenuClickListener(this));
		this.tabTwo.setOnClickListener(new MainSettingsClickListener(this));
		this.tabThree.setOnClickListener(new MainRankClickListener(this));
		this.tabFour.setOnClickListener(new MainShopClickListener(this));
		MainPageFactory.init();
		showView(1400, false);
		// The version check runs only when chickNet() returns true.
		if (this.app.chickNet()) {
			UpdateChecker checker = new UpdateChecker(this);
			VersionTask task = new VersionTask(checker);
			task.execute(new String[0]);
		}
		registerUpdateReceiver();

		// Listens for the login broadcast and connectivity changes.
		this.netReceiver = new NetBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.broadcase.login");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// From Android 13 the app's own broadcast needs an export flag (as registerUpdateReceiver does).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(this.netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(this.netReceiver, filter);
	}

	public final void pushHistory(int viewId) {
		// The old tab is unchecked first; an unknown id leaves no tab checked while currentTab
		// keeps its old value.
		this.currentTab.setChecked(false);
		switch (viewId) {
		case 1400:
			this.tabOne.setChecked(true);
			this.currentTab = this.tabOne;
			break;
		case 1210:
			this.tabTwo.setChecked(true);
			this.currentTab = this.tabTwo;
			break;
		case 1200:
			this.tabThree.setChecked(true);
			this.currentTab = this.tabThree;
			break;
		case 2100:
			this.tabFour.setChecked(true);
			this.currentTab = this.tabFour;
		}

	}

	public final void peekHistory() {
		// Starts MainService only when its isRunning flag is false.
		if (MainService.isRunning) {
			return;
		}
		System.out.println("restart heart");
		Intent intent = new Intent(this, MainService.class);
		startService(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// When the base class does not handle back, a confirmation dialog appears; its
			// positive button runs LogoutDialogClickListener.
			if (!super.onKeyDown(keyCode, event)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("退出提示");
				builder.setMessage("确定退出？");
				builder.setNegativeButton(R.string.cancel, null);
				builder.setPositiveButton(R.string.ok, new LogoutDialogClickListener(this));
				AlertDialog logoutDialog = builder.create();
				logoutDialog.show();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys adjust the music stream directly, with the system volume UI and a click
			// sound.
			if (this.volumeController != null) {
				this.volumeController.audioManager.adjustStreamVolume(
						AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (this.volumeController != null) {
				this.volumeController.audioManager.adjustStreamVolume(
						AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			}
		}

		// Every key is reported as handled, including ones not matched above.
		return true;
	}

	@Override
	protected void onPause() {
		// MainService.isForeground is false while paused and set to true again at the end of
		// onResume.
		MainService.isForeground = false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume refreshes the badge without the refresh flag; onUpdate and onPrepareUpdate
		// pass true.
		loadData(false);
		MainService.isForeground = true;
		MobclickAgent.onResume(this);
	}

	public final void loadData(boolean refresh) {
		this.needsRefresh = refresh;
		MessageCountTask task = new MessageCountTask(this, this);
		task.execute(new String[0]);
	}

	public final void loadUserInfo() {
		if(this.app.chickNet()){
			LogoutRequest request = new LogoutRequest(this);
			// Sends the session id, stored credentials and device id, only when chickNet() is
			// true.
			request.execute(new String[] {
					GlobalApp.uSid, 
					KeyValueStore.getInstance().getValue("local", "username", ""), 
					KeyValueStore.getInstance().getValue("local", "password", ""),
					DeviceInfo.getDeviceId(this) });
		}
	}

	@Override
	public void finish() {
		// Releases happen after super.finish; a failure in any step skips the steps after it, and
		// the error is reported under "MainActivity_finish".
		super.finish();
		try {
			unregisterReceiver(updateReceiver);
			if(this.netReceiver != null)
				unregisterReceiver(this.netReceiver);
			this.connectionHelper.release();
			this.heartbeatHelper.stopLocation();
			System.out.println("MainActivity finish");
		} catch (Exception e) {
			super.finish();
			ModuleException exception = new ModuleException(e);
			exception.reportError("MainActivity_finish");
		}
	}

	@Override
	protected void onDestroy() {
		// finish() has released these already; a recreation by the system (rotation) destroys
		// without it.
		if (!isFinishing()) {
			unregisterReceiver(updateReceiver);
			unregisterReceiver(this.netReceiver);
			this.connectionHelper.release();
			this.heartbeatHelper.stopLocation();
		}
		super.onDestroy();
	}

	public final boolean hideKeyboard(EditText editText) {
		InputMethodManager inputmanager = (InputMethodManager) getSystemService("input_method");
		// Returns false without calling the input manager when editText is null.
		return editText != null ? inputmanager.hideSoftInputFromWindow(
				editText.getWindowToken(), 0) : false;
	}

	public final void showKeyboard() {
		((InputMethodManager) getSystemService("input_method"))
				.toggleSoftInput(0, 2);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The page id comes from the "id" extra (0 if absent) and is shown in the third tab.
			int i = extras.getInt("id");
			this.currentTab.setChecked(false);
			this.tabThree.setChecked(true);
			showView(i, true);
			this.currentTab = this.tabThree;
		}
		super.onNewIntent(intent);
	}

	@Override
	public final void onUpdate() {
		loadData(true);
	}

	@Override
	public final void onPrepareUpdate() {
		loadData(true);
	}

	@Override
	public final View getBottomView() {
		return findViewById(R.id.bottom);
	}

	@Override
	public final View getContentView() {
		return findViewById(R.id.content);
	}

	@Override
	public final View getHeaderView() {
		return findViewById(R.id.header);
	}

	@Override
	public final View getFooterView() {
		return findViewById(R.id.footer);
	}

	@Override
	public final View getTopView() {
		return findViewById(R.id.top);
	}

	@Override
	public final ViewGroup getContentContainer() {
		return (ViewGroup) findViewById(R.id.contentContainer);
	}

	@Override
	public final View getLoadingView() {
		return findViewById(R.id.loading);
	}

	@Override
	public final void onResponse(PResponse response, int requestCode) {
		// Only request code 100001 is handled; a positive Code shows that count in the badge and
		// notifies MainService, while zero or less hides the badge.
		if (100001 == requestCode) {
			if (response.Code > 0) {
				this.badgeView.setVisibility(View.VISIBLE);
				this.badgeView.setText(response.Code + "");
				MainService.notifyNewMessages(this.needsRefresh);
			} else {
				this.badgeView.setVisibility(View.INVISIBLE);
			}
		}
	}

	// Activity.onStart and RequestCallback.onStart are one method here; the lifecycle part runs on both calls.
	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onFinish() {

	}

	@Override
	public final void onRetry() {

	}

	@Override
	public final void onError() {

	}

	@Override
	public final void onCancel() {

	}

	public static void onScreenOn() {
		// The interval is shorter while the screen is on (1000) than off (20000).
		MainService.heartInterval = 1000;
		Log.i("ScreenObserverActivity", "Screen is on");
	}

	public static void onScreenOff() {
		MainService.heartInterval = 20000;
		Log.i("ScreenObserverActivity", "Screen is off");
	}
}
