package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.LoginActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountArea;
import standin.AppDriver;
import standin.GameServer;

/** account, settings and the background service, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private GameServer server;
	/**
	 * The server's account area. Its logouts, mails, versionChecks and errors record the app's
	 * requests, and setConfig and publish set what it answers.
	 */
	private AccountArea area;
	/**
	 * Set only by tests that start MainService, so stop destroys it only then; otherwise it stays
	 * null.
	 */
	private MainService service;

	@Before
	public void start() throws Exception {
		server = GameServer.full(0).start();
		area = server.area(AccountArea.class);
		// The instance is not kept: after this construction the tests use only AppDriver's static
		// methods.
		new AppDriver(server);
	}

	@After
	public void stop() throws Exception {
		// Pending tasks are awaited first, so they end while the server can still answer; the
		// server is stopped last.
		AppDriver.awaitTasks();
		if (service != null) {
			service.onDestroy();
		}
		// isRunning is static, so it is cleared here; otherwise the next test would begin with the
		// service marked as running.
		MainService.isRunning = false;
		server.stop();
	}

	/** Logs in by the splash with a saved user and returns the main screen. */
	private MainActivity loggedIn(String name) throws Exception {
		server.register(name, "pw1234");
		// The same pair is saved under "local" so that the splash logs in with it and skips the
		// login screen.
		KeyValueStore.getInstance().setValue("local", "username", name);
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// Waits until the splash has started its next activity. follow then builds that activity,
		// and the cast expects it to be MainActivity.
		AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return (MainActivity) AppDriver.follow(splash);
	}

	/**
	 * Sends a down and an up at (1,1) with one timestamp, so views that react to touch events, not
	 * only to performClick, toggle as on a device.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Whether MainService.playSound plays the sound (once the pool has loaded it). */
	private static boolean plays(int raw) throws Exception {
		// Clearing the static player makes playSound build a new one, so the check sees only this
		// call. If playSound leaves it null, the sound counts as not played.
		org.robolectric.util.ReflectionHelpers.setStaticField(MainService.class, "soundPlayer", null);
		MainService.playSound(raw);
		SoundPlayer player = org.robolectric.util.ReflectionHelpers.getStaticField(MainService.class, "soundPlayer");
		if (player == null) {
			return false;
		}
		org.robolectric.shadows.ShadowSoundPool pool = shadowOf(player.soundPool);
		// Marks the resource loaded so that a play waiting on the load can happen. The played
		// record is then read and cleared, so the next call starts empty.
		pool.notifyResourceLoaded(raw, true);
		boolean played = pool.wasResourcePlayed(raw);
		pool.clearPlayed();
		return played;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void row(Activity a, int position) {
		ListView list = a.findViewById(R.id.settinglist);
		shadowOf(list).performItemClick(position);
		// Lets the app idle after the click so the page or activity the row opens is in place
		// before the caller checks it.
		AppDriver.idle();
	}

	@Test
	public void withoutANetworkTheSplashOpensTheMainScreenAndTheShortcutIsAskedForOnce() throws Exception {
		// Both the app's own flag and the connectivity shadow report no network.
		GlobalApp.netStatus = false;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With shortcut "0" the splash asks for the launcher shortcut. The second launch below
		// must not ask again, so exactly one INSTALL_SHORTCUT broadcast is counted.
		KeyValueStore.getInstance().setValue("config", "shortcut", "0");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// With no network there is no login to wait for, so 4000 ms of idle time lets the splash
		// move on by itself.
		AppDriver.idleFor(4000);
		Activity main = AppDriver.follow(splash);
		assertTrue(main instanceof MainActivity);
		// No session id: the app did not log in.
		assertNull(GlobalApp.uSid);
		AppDriver.launch(LoadingActivity.class, null);
		long shortcuts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
		assertEquals(1, shortcuts);
	}

	@Test
	public void backOnATabPageAsksThenLogsOutWithTheStoredNameAndCloses() throws Exception {
		MainActivity main = loggedIn("leaver");
		// The only account is the one just registered, so index 0 is this user. His sid is set
		// because the splash logged him in.
		GameServer.Account me = server.accounts().get(0);
		assertTrue(me.sid != null);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		// Confirms the leave dialog that Back raised.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The server clears sid on logout. Waiting for it keeps the assertions from racing the
		// app's logout request.
		AppDriver.waitFor(() -> me.sid == null);
		// The logout carried the stored name and the fixed password.
		assertEquals("[leaver:pw1234]", area.logouts.toString());
		assertTrue(main.isFinishing());
	}

	/** A switch of SettingsPage as the server keeps it for the logged-in user (user.php config). */
	private String serverSwitch(String name) throws Exception {
		// Posts type=config with the app's current sid to user.php, as the app would. It returns
		// the named field of the answer's data object, e.g. allow_chat_vip.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "user.php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("type=config&sid=" + GlobalApp.uSid).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data").getString(name);
	}

	/** Opens the settings page (row 0 of 2600) once its load of the server's switches has ended and reached the page. */
	private void openSettings(MainActivity main) throws Exception {
		row(main, 0);
		assertTrue(AppDriver.page(main) instanceof SettingsPage);
		// Waits for the page's load of the server's switches, so later taps act on the loaded
		// state and not on defaults.
		AppDriver.awaitTasks();
	}

	@Test
	public void theSettingsPageSavesTheSwitchesOnTheDeviceAndOnTheServer() throws Exception {
		MainActivity main = loggedIn("switcher");
		// dynamic_circle2 opens the settings list page, whose rows the tests open with row.
		AppDriver.click(main, R.id.dynamic_circle2);
		assertTrue(AppDriver.page(main) instanceof SettingView);
		openSettings(main);
		tap(main.findViewById(R.id.setting_sound));
		// The getter's default is "1", so "0" proves the tap really stored the sound as off.
		assertEquals("0", KeyValueStore.getInstance().getValue("config", "sound", "1"));
		// With sound off, playSound plays nothing; the next tap turns it on again and the sound
		// plays.
		assertFalse(plays(R.raw.notification));
		tap(main.findViewById(R.id.setting_sound));
		assertTrue(plays(R.raw.notification));
		// The switch was loaded on ("1" on the server), so a tap turns it off there.
		tap(main.findViewById(R.id.setting_chat_swtich_vip));
		// The toast comes after the save. Waiting for it makes the server read below come after
		// the server has stored the switch.
		AppDriver.waitFor(() -> "设置已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", serverSwitch("allow_chat_vip"));
		// Opened again, the page reads the switches back from the server: the invite switch is on, a tap turns it off.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		openSettings(main);
		// Reset so the wait below cannot match the toast from the first save.
		ShadowToast.reset();
		tap(main.findViewById(R.id.setting_invite_swtich_vip));
		AppDriver.waitFor(() -> "设置已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", serverSwitch("allow_challenge_vip"));
	}

	@Test
	public void accountSafetyShowsTheBindStateMailsAResetCodeAndChangesThePassword() throws Exception {
		MainActivity main = loggedIn("mailer");
		AppDriver.click(main, R.id.dynamic_circle2);
		// Row 1 starts the account-safety activity, reached through follow.
		row(main, 1);
		Activity safety = AppDriver.follow(main);
		TextView state = safety.findViewById(R.id.setting_secret_edit_view);
		// The bind state is filled in from the server after the activity starts, hence the wait
		// for the unbound text.
		AppDriver.waitFor(() -> "未绑定".equals(state.getText().toString()));
		AppDriver.click(safety, R.id.toggle_password_btn);
		AppDriver.click(safety, R.id.setting_toggle_email_btn);
		type(safety, R.id.setting_pwd_lay_hint_view, "mailer@mail.test");
		// Sends the reset request for the typed address. The server keeps the code it mailed in
		// area.mails under that address.
		AppDriver.click(safety, R.id.setting_save_diy);
		View sent = safety.findViewById(R.id.setting_new_pwd_lay);
		// The new-password fields appear only after the mail request succeeded.
		AppDriver.waitFor(() -> sent.getVisibility() == View.VISIBLE);
		// A wrong code first: the server refuses it and the app shows its wrong-old-password
		// toast.
		type(safety, R.id.setting_confirm_pwd_edit, "wrong1");
		type(safety, R.id.setting_new_pwd_edit, "newpw9");
		AppDriver.click(safety, R.id.setting_save_password);
		AppDriver.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Then the code the server really mailed, read back from area.mails.
		type(safety, R.id.setting_confirm_pwd_edit, area.mails.get("mailer@mail.test"));
		AppDriver.click(safety, R.id.setting_save_password);
		// On success the app stores the new password locally. The server account then holds the
		// new password and the bound mail.
		AppDriver.waitFor(() -> "newpw9".equals(KeyValueStore.getInstance().getValue("local", "password", "")));
		GameServer.Account me = server.accounts().get(0);
		assertEquals("newpw9", me.pass);
		assertEquals("mailer@mail.test", me.email);
	}

	@Test
	public void theOtherSettingsRowsOpenTheirPagesAndTexts() throws Exception {
		MainActivity main = loggedIn("reader");
		AppDriver.click(main, R.id.dynamic_circle2);
		// Rows 2 and 3 start activities that show the app_message and system_message strings in
		// one text view.
		row(main, 2);
		Activity help = AppDriver.follow(main);
		assertEquals(help.getString(R.string.app_message), ((TextView) help.findViewById(R.id.message_context_text)).getText().toString());
		row(main, 3);
		Activity about = AppDriver.follow(main);
		assertEquals(about.getString(R.string.system_message), ((TextView) about.findViewById(R.id.message_context_text)).getText().toString());
		row(main, 4);
		// Row 4 opens a person picker, and guser5 opens that user's details page.
		assertTrue(AppDriver.page(main) instanceof PersonPickPage);
		AppDriver.click(main, R.id.guser5);
		assertTrue(AppDriver.page(main) instanceof UserDetailView);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Two Backs go through the details page and the picker back to the settings list.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof SettingView);
		row(main, 5);
		assertTrue(AppDriver.page(main) instanceof UserDetailView);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		// Puts an entry in the cache. Row 6 must clear it, so reading it afterwards gives empty
		// text.
		CacheManager2.getInstance().save("{}", "some_key");
		row(main, 6);
		assertEquals("成功清除所有缓存", ShadowToast.getTextOfLatestToast());
		assertTrue(android.text.TextUtils.isEmpty(CacheManager2.getInstance().read("some_key")));
	}

	@Test
	public void theLogoutRowEndsTheSessionAndReturnsToTheLoginScreenWithoutTheStoredPassword() throws Exception {
		MainActivity main = loggedIn("quitter");
		GameServer.Account me = server.accounts().get(0);
		AppDriver.click(main, R.id.dynamic_circle2);
		// Row 7 asks before logging out; the positive button confirms.
		row(main, 7);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.follow(main) instanceof LoginActivity);
		AppDriver.waitFor(() -> main.isFinishing());
		assertNull(me.sid);
		// The default "x" would come back for a missing key, so "" shows the password was
		// overwritten with an empty string.
		assertEquals("", KeyValueStore.getInstance().getValue("local", "password", "x"));
		// The login screen is the last activity started; nothing follows it.
		assertNull(shadowOf(main).peekNextStartedActivity());
	}

	@Test
	public void aMessageFromTheHeartbeatShowsTheUnreadBadgeOnTheTabBar() throws Exception {
		MainActivity main = loggedIn("badge");
		GameServer.Account me = server.accounts().get(0);
		// The heartbeat service is started by hand. The server then posts one message to me, from
		// a second registered user.
		service = AppDriver.startService(MainService.class);
		server.post(me, 0, "2", "你好", server.register("friend", "pw1234"));
		TextView badge = main.findViewById(R.id.tvNotifyCount);
		AppDriver.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void theHeartbeatHandsEachTypeToThePagesOrToTheStatusBar() throws Exception {
		MainActivity main = loggedIn("beat");
		GameServer.Account me = server.accounts().get(0);
		service = AppDriver.startService(MainService.class);
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// In the background each type has its own status-bar notification.
		MainService.isForeground = false;
		MainService.onMainPage = false;
		MainService.messageBoxVisible = false;
		MainService.challengeShowing = false;
		// Pairs of message type and the notification id the app shows it under, e.g. type 0 is
		// shown as notification 3 and type 444 as 444.
		int[][] typeToId = { { 0, 3 }, { 1, 999 }, { 3, 777 }, { 6, 1000 }, { 444, 444 } };
		for (int[] t : typeToId) {
			server.post(me, t[0], "1", "type " + t[0], null);
			// Each wait checks its own id, so a type shown under a different id times out.
			AppDriver.waitFor(() -> shadowOf(nm).getNotification(t[1]) != null);
		}
		// In front, on a tab page: the pages get it (where 3) and the unread count is reloaded.
		MainService.isForeground = true;
		MainService.onMainPage = true;
		// Cleared so that where() reads only broadcasts sent from now on.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		server.post(me, 1, "1", "in front", null);
		AppDriver.waitFor(() -> where() == 3);
		// A type 10000 message makes the app reload the unread count, seen as an update broadcast
		// with where 1.
		server.post(me, 10000, "4", "refresh", null);
		AppDriver.waitFor(() -> where() == 1);
		// Still five notifications: the two messages sent in front added none.
		assertEquals(5, shadowOf(nm).size());
		// Tapping a status-bar notification brings the message box up with its tab checked.
		Intent tap = shadowOf(shadowOf(nm).getNotification(3).contentIntent).getSavedIntent();
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, tap));
		assertTrue(AppDriver.page(main) instanceof MessageBoxView);
		assertTrue(((RadioButton) main.findViewById(R.id.menu_rank)).isChecked());
	}

	/** The "where" of the last update broadcast, -1 when none. */
	private static int where() {
		java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Scans from the end so the latest update broadcast wins. A broadcast without the extra
		// gives 0.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("com.broadcase.update".equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("where", 0);
			}
		}
		return -1;
	}

	@Test
	public void theScreenSetsTheHeartbeatAndAReturningNetworkLogsInAgainBehindTheReconnectDialog() throws Exception {
		MainActivity main = loggedIn("screen");
		GameServer.Account me = server.accounts().get(0);
		main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppDriver.idle();
		// Screen off sets the heartbeat to 20000 ms, and screen on sets it back to 1000.
		assertEquals(20000, MainService.heartInterval);
		main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppDriver.idle();
		assertEquals(1000, MainService.heartInterval);
		// The connection came back after the heartbeat had stopped.
		MainService.isRunning = false;
		String oldSid = me.sid;
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.idle();
		android.app.Dialog reconnect = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(reconnect.isShowing());
		service = AppDriver.startService(MainService.class);
		AppDriver.waitFor(() -> !reconnect.isShowing());
		assertFalse(oldSid.equals(me.sid));
		assertEquals(me.sid, GlobalApp.uSid);
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedWithProgressAndOfferedForInstallAndTheSameVersionShowsNothing() throws Exception {
		loggedIn("updater");
		// The first login's version check finds nothing newer. The loop idles ten times with 30 ms
		// sleeps to give a dialog time to appear before asserting there is none.
		AppDriver.waitFor(() -> area.versionChecks == 1);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			AppDriver.idle();
		}
		assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		// The stand-in offers this app's own package (its resources file is an APK of this package) as version 2.
		java.util.Properties config = new java.util.Properties();
		config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
		// Robolectric's test config names the resource APK. Its bytes are published as version 2,
		// named 2.0.
		area.publish(2, "2.0", "新的骰子玩法", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(config.getProperty("android_resource_apk"))));
		// Serves the published APK for the download. It is stopped in finally, even if an
		// assertion fails.
		com.sun.net.httpserver.HttpServer downloads = area.downloads(80);
		try {
			// A second user's login checks again and gets the offer. Its left button starts the
			// download, and a new dialog replaces the offer when it ends.
			MainActivity main = loggedIn("updater2");
			AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
			android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertEquals("发现2.0版本更新", ((TextView) offer.findViewById(R.id.title)).getText().toString());
			offer.findViewById(R.id.left_button).performClick();
			NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
			AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != offer);
			android.app.Dialog install = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertEquals("下载完成", shadowOf(nm).getNotification(103254).tickerText.toString());
			install.findViewById(R.id.left_button).performClick();
			// The install button starts a view intent with the APK mime type.
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", view.getType());
		} finally {
			downloads.stop(0);
		}
	}

	@Test
	public void theConfigUpdateAtStartStoresTheValuesAndKeepsTheBaseUrlList() throws Exception {
		// A second server whose base URL heads the list. The first server's area serves the config
		// that names it.
		GameServer next = GameServer.full(0).start();
		try {
			// Two entries joined by ";", e.g. next's URL first, then this server's URL.
			String list = next.baseUrl() + ";" + server.baseUrl();
			area.setConfig("config", "url", list);
			area.setConfig("home", "activity_words", "周末双倍积分");
			loggedIn("configured");
			// The start config stores the list as given and moves DiceGameApi.baseUrl to the
			// list's first entry.
			AppDriver.waitFor(() -> list.equals(KeyValueStore.getInstance().getValue("config", "url", "")));
			assertEquals(next.baseUrl(), DiceGameApi.baseUrl);
			assertEquals("周末双倍积分", KeyValueStore.getInstance().getValue("home", "activity_words", ""));
			// At the next start the splash takes the first entry of the stored list.
			DiceGameApi.baseUrl = server.baseUrl();
			AppDriver.launch(LoadingActivity.class, null);
			assertEquals(next.baseUrl(), DiceGameApi.baseUrl);
		} finally {
			next.stop();
		}
	}

	@Test
	public void anErrorReportReachesTheServer() throws Exception {
		loggedIn("reporter");
		// Reports the exception with a context. The server keeps each report as a map of its form
		// fields: sid, error and content.
		new com.torvatro.sns.dicegame.tools.ModuleException(new IllegalStateException("boom")).reportError("loadUrl", "http://x");
		AppDriver.waitFor(() -> !area.errors.isEmpty());
		java.util.Map<String, String> report = area.errors.get(0);
		assertEquals(GlobalApp.uSid, report.get("sid"));
		assertTrue(report.get("error").contains("boom"));
		assertTrue(report.get("content").contains("loadUrl"));
	}

	@Test
	public void theWeiboButtonAndTheWeiboBindRowShowTheCancelledSignIn() throws Exception {
		// Without a saved user the splash leads to the login screen, where the Weibo sign-in ends
		// with the cancelled toast.
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		AppDriver.idleFor(4000);
		Activity login = AppDriver.follow(splash);
		AppDriver.click(login, R.id.weibo_button);
		assertEquals("已取消新浪微博认证", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		MainActivity main = loggedIn("binder");
		// my_tasks opens a page whose Weibo row first loads the unbound state, then gives the same
		// cancelled sign-in.
		AppDriver.click(main, R.id.my_tasks);
		TextView bind = main.findViewById(R.id.extraText);
		AppDriver.waitFor(() -> "未绑定".equals(bind.getText().toString()));
		main.findViewById(R.id.rowVideo).performClick();
		assertEquals("已取消新浪微博认证", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHomeBannerOpensTheWebPageWhoseScriptOpensAPageByItsJumpCode() throws Exception {
		// Jump code 2900 with a url in its data makes the home banner open that url in the web
		// page view.
		area.setConfig("home", "activity_jump", "2900");
		area.setConfig("home", "activity_jump_data", "{\"url\":\"" + server.baseUrl() + "event.html\"}");
		MainActivity main = loggedIn("surfer");
		AppDriver.waitFor(() -> "2900".equals(KeyValueStore.getInstance().getValue("home", "activity_jump", "")));
		AppDriver.click(main, R.id.activity_layout);
		assertTrue(AppDriver.page(main) instanceof WebPageView);
		android.webkit.WebView web = main.findViewById(R.id.webview);
		assertEquals(server.baseUrl() + "event.html", shadowOf(web).getLastLoadedUrl());
		// The web page hides both the top and the bottom bar.
		assertEquals(View.GONE, main.getTopView().getVisibility());
		assertEquals(View.GONE, main.getBottomView().getVisibility());
		String uid = String.valueOf(server.accounts().get(0).id);
		((com.torvatro.sns.dicegame.util.JsCallApp) shadowOf(web).getJavascriptInterface("callapp")).call("1100", "{\"uid\":\"" + uid + "\"}");
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof UserDetailView);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof WebPageView);
		// The header leads from the web page back to the home page.
		AppDriver.click(main, R.id.header);
		assertTrue(AppDriver.page(main) instanceof HomePage);
	}

	@Test
	public void pageHistoryGoesBackToTheCachedPageDropsThePageLeftAndChecksTheTabShown() throws Exception {
		MainActivity main = loggedIn("walker");
		RadioButton home = main.findViewById(R.id.menu_main);
		RadioButton box = main.findViewById(R.id.menu_rank);
		AppDriver.click(main, R.id.menu_rank);
		assertTrue(box.isChecked() && !home.isChecked());
		AppDriver.click(main, R.id.menu_main);
		assertTrue(home.isChecked() && !box.isChecked());
		AppDriver.click(main, R.id.dynamic_circle2);
		// The list page and its view are kept, to check that Back restores the same cached object
		// and not a rebuilt one.
		PageController list = AppDriver.page(main);
		View listView = list.contentView;
		row(main, 0);
		PageController switches = AppDriver.page(main);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) == list && list.contentView == listView);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof HomePage);
		assertTrue(home.isChecked());
		AppDriver.click(main, R.id.dynamic_circle2);
		row(main, 0);
		// Opening row 0 again builds a new settings page: the one left by Back was dropped.
		assertTrue(AppDriver.page(main) instanceof SettingsPage && AppDriver.page(main) != switches);
	}
}
