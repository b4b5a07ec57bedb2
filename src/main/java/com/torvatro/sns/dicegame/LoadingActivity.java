/*
 * Runs the start-up screen. It shows a background (a stored "loading.jpg", else a bundled
 * drawable), a frame animation and the version name. It records the screen size in GlobalApp and
 * picks the API base URL from stored config. On first run it asks the launcher for a home-screen
 * shortcut. onResume decides the next step: with network it refreshes config and, if a username is
 * stored, starts a login request; otherwise it posts a runnable after 4 seconds. finish stops the
 * animation, which onCreate assigns.
 */
package com.torvatro.sns.dicegame;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.framework.IBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import unnamed.DeviceInfo;
import unnamed.DiceGameApi;
import unnamed.IoUtils;
import unnamed.KeyValueStore;
import unnamed.LoadingFinishRunnable;
import unnamed.LoadingRefreshRunnable;
import unnamed.LoadingToMainRunnable;
import unnamed.LoginHandler;
import unnamed.RequestThread;

/**
 * 加载启动
 * 
 */
public class LoadingActivity extends IBaseActivity {

	private GlobalApp app;
	private RelativeLayout backgroundLayout;
	private AnimationDrawable animation;

	/**
	 * Gives classes that hold this activity access to its private animation.
	 */
	public static AnimationDrawable getAnimation(
			LoadingActivity loadingReceiver) {
		return loadingReceiver.animation;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_loading);
		app = (GlobalApp) LoadingActivity.this.getApplicationContext();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.status_layout);
		backgroundLayout = (RelativeLayout) findViewById(R.id.loading_bg);
		Bitmap bitmap = IoUtils.loadBitmap(this, "loading.jpg");
		if (null == bitmap) {
			backgroundLayout.setBackgroundResource(R.drawable.bg_loading);
		} else {
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		// Alpha 125 of 255 makes the status panel about half transparent.
		linearLayout.getBackground().setAlpha(125);
		ImageView imageviewer = (ImageView) findViewById(R.id.img_logo);
		imageviewer.setBackgroundResource(R.anim.loading_anim);
		animation = ((AnimationDrawable) imageviewer.getBackground());

		TextView version = (TextView) findViewById(R.id.loading_version);
		version.setText("ver " + DeviceInfo.getVersionName(this));
		// Posting to the view queues the runnable until after onCreate has returned.
		imageviewer.post(new LoadingRefreshRunnable(this));
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		float density = metric.density;
		System.out.println("density==" + density );
		// ViewGroupForGridView reads this width for its cell size, so it must be set before that
		// view is created.
		app.workSpaceWidth = metric.widthPixels;
		// Height is stored with the status bar removed, or a fixed fallback if that lookup fails.
		app.workSpaceHeight = adjustForStatusBar(metric.heightPixels);

		String urlStr = KeyValueStore.getInstance().getValue("config", "url", DiceGameApi.baseUrls);
		// The stored value is a semicolon list whose first entry becomes the base URL; a value
		// made only of separators splits to an empty array and leaves baseUrl as it was.
		String[] urls = urlStr.split(";");
		if (urls.length > 0) {
			DiceGameApi.baseUrl = urls[0];
			DiceGameApi.refreshUrls();
		}

		String shortcut = KeyValueStore.getInstance().getValue("config", "shortcut", "0");
		// The "0" default means no shortcut yet; the flag is set to "1" after the broadcast, so
		// the request is made once.
		if (shortcut.equals("0")) {
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			PackageManager packageManager = getPackageManager();
			Intent it = packageManager.getLaunchIntentForPackage(getPackageName());
			it.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, it);

			String title = null;
			try {
			final PackageManager pm = getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			title = pm.getApplicationLabel(ai).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			// Asks the launcher not to add a second copy of the shortcut.
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
			this.sendBroadcast(shortcutIntent);
			KeyValueStore.getInstance().setValue("config", "shortcut", "1");
		}
	}

	private int adjustForStatusBar(int workSpaceHeight) {
		// Returned unchanged when any reflection step below throws.
		int ret = 770;
		try {
			// Reads the platform's internal status_bar_height resource id by reflection, converts
			// it to pixels and subtracts it.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			int statusBarHeight = getResources().getDimensionPixelSize(x);
			ret = workSpaceHeight - statusBarHeight;
		} catch (Exception e) {
			System.out.println("get status bar height fail");
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(DeviceInfo.isNetworkAvailable(this)){
			app.updateConfig();
			GlobalApp.netStatus = true;
			String username = KeyValueStore.getInstance().getValue("local", "username", "");
			String password = KeyValueStore.getInstance().getValue("local", "password", "");
			// A stored username means the login starts on its own; remember-me is off and the
			// handler is marked as coming from this screen.
			if (!TextUtils.isEmpty(username)) {
				LoginHandler loginHandler = new LoginHandler(this, username, password);
				loginHandler.rememberMe = 0;
				loginHandler.fromLoading = 1;
				new RequestThread(0, username, password, this, loginHandler).start();
			} else {
				Handler handler = new Handler();
				// With network but no saved user, the finish runnable runs after 4000 ms; without
				// network a different runnable runs after the same delay.
				handler.postDelayed(new LoadingFinishRunnable(this), 4000L);
			}
		} else{
			Handler handler = new Handler();
			handler.postDelayed(new LoadingToMainRunnable(this), 4000L);
			
		}
		MobclickAgent.onResume(this);
	}

	public final void gotoLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void finish() {
		// Stops the frame animation before the activity is finished.
		animation.stop();
		super.finish();
	}

}
