/*
 * Drives the app's start path in Robolectric against a local GameServer, using AppDriver to start
 * activities and run the main looper. @Before starts a fresh server and resets the stored URL,
 * saved user and session. @After lets queued AsyncTasks end before the server stops. Tests move
 * between screens by following the intent each activity started.
 */
package com.torvatro.sns.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.GameServer;
import unnamed.DiceGameApi;
import unnamed.DynamicPage;
import unnamed.FindPasswordPage;
import unnamed.FriendListPage2;
import unnamed.HomePage;
import unnamed.KeyValueStore;
import unnamed.MessageBoxView;
import unnamed.RegisterPage;

/** The start path from the launcher against the stand-in server: splash, login, register, find password, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	private GameServer server;

	@Before
	public void start() throws Exception {
		server = GameServer.full(0).start();
		// Built only for its constructor's side effects: it points the stored URL at this server
		// and clears the saved user and session.
		new AppDriver(server);
	}

	@After
	public void stop() throws Exception {
		// Tasks finish first, so none sends a request to a stopped server.
		AppDriver.awaitTasks();
		server.stop();
	}

	private Activity loginScreen() throws Exception {
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// Advances the main-looper clock 4000 ms so the splash's delayed posts run without real
		// waiting.
		AppDriver.idleFor(4000);
		Activity login = AppDriver.follow(splash);
		assertTrue(login instanceof LoginActivity);
		return login;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static Activity awaitNext(Activity from) throws Exception {
		// peek leaves the intent in place, so follow can still take it.
		AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return AppDriver.follow(from);
	}

	private static void awaitToast(String text) throws Exception {
		AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withASavedUserTheSplashLogsInByItself() throws Exception {
		server.register("auto1", "pw1234");
		// With a user stored, the splash should log in by itself and start MainActivity directly.
		KeyValueStore.getInstance().setValue("local", "username", "auto1");
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity main = awaitNext(AppDriver.launch(LoadingActivity.class, null));
		assertTrue(main instanceof MainActivity);
		assertNotNull(GlobalApp.uSid);
		assertEquals("auto1", GlobalApp.getMyself().pName);
	}

	@Test
	public void theLinksOpenRegisterAndFindPassword() throws Exception {
		Activity login = loginScreen();
		AppDriver.click(login, R.id.register_link);
		assertTrue(AppDriver.page(login) instanceof RegisterPage);
		// Back, then idle, before the second link is clicked.
		login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		AppDriver.click(login, R.id.forget_password);
		assertTrue(AppDriver.page(login) instanceof FindPasswordPage);
	}

	@Test
	public void aNewUserRegistersLogsInAndEachTabOpensItsPage() throws Exception {
		Activity login = loginScreen();
		AppDriver.click(login, R.id.register_link);
		type(login, R.id.username_input, "newbie");
		type(login, R.id.password_input, "pass99");
		AppDriver.click(login, R.id.submit_button);
		Activity main = awaitNext(login);
		assertTrue(main instanceof MainActivity);
		assertEquals("newbie", GlobalApp.getMyself().pName);
		assertTrue(AppDriver.page(main) instanceof HomePage);
		// The page after each menu id need not match its name: settings opens FriendListPage2 and
		// rank opens MessageBoxView.
		AppDriver.click(main, R.id.menu_settings);
		assertTrue(AppDriver.page(main) instanceof FriendListPage2);
		AppDriver.click(main, R.id.menu_rank);
		assertTrue(AppDriver.page(main) instanceof MessageBoxView);
		AppDriver.click(main, R.id.menu_shop);
		assertTrue(AppDriver.page(main) instanceof DynamicPage);
		AppDriver.click(main, R.id.menu_main);
		assertTrue(AppDriver.page(main) instanceof HomePage);
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldThePagesPrompt() throws Exception {
		server.register("carl", "right1");
		Activity login = loginScreen();
		AppDriver.click(login, R.id.login_button);
		// An empty name is rejected before any request, so no wait is needed.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username_input, "carl");
		type(login, R.id.password_input, "wrong1");
		AppDriver.click(login, R.id.login_button);
		// The server's answer arrives on another thread, so the test waits for the toast.
		awaitToast("密码错误");
		// a name of 11 to 20 characters, as the name field takes, reaches the server too
		server.register("carlwithlongname", "right1");
		type(login, R.id.username_input, "carlwithlongname");
		// Reset so the awaited toast must come from this second try, not the first.
		ShadowToast.reset();
		AppDriver.click(login, R.id.login_button);
		awaitToast("密码错误");
	}

	@Test
	public void findPasswordSendsTheAddressAndShowsTheAnswer() throws Exception {
		server.register("dora", "pw1234").email = "dora@mail.test";
		Activity login = loginScreen();
		AppDriver.click(login, R.id.forget_password);
		type(login, R.id.email_input, "nobody@mail.test");
		AppDriver.click(login, R.id.find_reset_button);
		awaitToast("邮箱不存在，请检查邮箱填写的正确性");
		type(login, R.id.email_input, "dora@mail.test");
		AppDriver.click(login, R.id.find_reset_button);
		TextView tip = login.findViewById(R.id.tip_text);
		// The address shows in the tip text once the server has answered.
		AppDriver.waitFor(() -> tip.getText().toString().contains("dora@mail.test"));
	}

	@Test
	public void theQuickButtonEntersTheMainScreenAsAGuest() throws Exception {
		Activity login = loginScreen();
		// a failed quick login leaves the button ready for another try
		String dead = "http://127.0.0.1:" + server.port() + "/gone/";
		// The /gone/ path on the live server makes the quick login fail. The wait then checks that
		// the button is enabled again.
		AppDriver.pointAt(dead);
		AppDriver.click(login, R.id.quick_button);
		AppDriver.waitFor(() -> login.findViewById(R.id.quick_button).isEnabled());
		AppDriver.pointAt(server.baseUrl());
		AppDriver.click(login, R.id.quick_button);
		Activity main = awaitNext(login);
		assertTrue(main instanceof MainActivity);
		assertNotNull(GlobalApp.uSid);
	}

	@Test
	public void aMainScreenRecreatedByTheSystemLeavesOneUpdateReceiver() throws Exception {
		server.register("rota", "pw1234");
		AppDriver.pointAt(server.baseUrl());
		// Logs in through the API directly, bypassing the screens, to set up the session.
		ResponseObject.User me = new DiceGameApi().logon(RuntimeEnvironment.getApplication(), "rota", "pw1234", "imei", "1.0", "test");
		GlobalApp.uSid = me.uSid;
		GlobalApp.setMyself(me);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Receivers are counted before recreate. Recreation must drop the old one as it adds a new
		// one, leaving the count unchanged.
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		main.recreate();
		assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}
}
