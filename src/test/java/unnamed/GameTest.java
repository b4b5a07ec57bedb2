package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.GameArea;
import standin.GameServer;

/** dice matches, challenges, awards match, ranks and single dice, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GameServer server;
	private GameArea game;
	private Activity main;
	private MainService service;

	@Before
	public void start() throws Exception {
		server = GameServer.full(0).start();
		new AppDriver(server);
		// GlobalApp.getGlobalApp() caches the Application, and each Robolectric test makes a new one
		Field app = GlobalApp.class.getDeclaredField("globalApp");
		app.setAccessible(true);
		app.set(null, null);
		game = GameArea.listen(server, GameArea.SOCKET_PORT);
	}

	@After
	public void stop() throws Exception {
		if (main != null) {
			AppDriver.page(main).onPause();
		}
		if (service != null) {
			service.onDestroy();
		}
		CountdownTask.running = false;
		GameArea.close();
		server.stop();
	}

	/** Registers the user and starts the app with him saved: the splash logs in and shows MainActivity. */
	private GameServer.Account login(String name) throws Exception {
		GameServer.Account me = server.register(name, "pw1234");
		KeyValueStore.getInstance().setValue("local", "username", name);
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		main = AppDriver.follow(splash);
		return me;
	}

	private GameServer.Account player(String name, String sex) {
		GameServer.Account a = server.register(name, "pw");
		a.info.put("sex", sex);
		return a;
	}

	private <T> T open(int homeButton, Class<T> type) throws Exception {
		AppDriver.click(main, homeButton);
		AppDriver.waitFor(() -> type.isInstance(page()));
		return type.cast(page());
	}

	/** The stand-in's answer to a form post, as another user's app would send it. */
	private JSONObject post(String php, String... pairs) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + php + ".php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** From the hall's second tab (帅哥) to the first player's page, then his challenge button: the stake dialog. */
	private void challengeFromTheHall(String stake) throws Exception {
		ChallengeHallView hall = open(R.id.game_rule, ChallengeHallView.class);
		AppDriver.clickText(main, "帅哥");
		AppDriver.waitFor(() -> hall.secondaryTab.hallAdapter != null);
		hall.secondaryTab.gridView.performItemClick(null, 0, 0);
		AppDriver.idle();
		stake(stake);
	}

	private void stake(String stake) {
		AppDriver.click(main, R.id.btn_challenge);
		((EditText) ChallengeDialog.dialog.findViewById(R.id.text_bet_input)).setText(stake);
		ChallengeDialog.dialog.findViewById(R.id.button_set_confirm).performClick();
		AppDriver.idle();
	}

	@Test
	public void aChallengeWaitsWithItsCountdownCancelWithdrawsItAndAnAcceptedOneStartsTheMatch() throws Exception {
		GameServer.Account bob = player("bob", "0");
		assertEquals(1, post("user", "type", "logon", "name", "bob", "pass", "pw").getInt("code"));
		GameServer.Account me = login("me");
		challengeFromTheHall("200");
		AppDriver.waitWithClock(() -> ChallengeDialog.challengePending, 10000);
		TextView timer = ChallengeDialog.dialog.findViewById(R.id.text_countdown_timer);
		AppDriver.waitWithClock(() -> timer.getText().length() > 0 && Integer.parseInt(timer.getText().toString()) < 30, 5000);
		assertEquals(1601, bob.inbox.get(0).getInt("jump"));
		ChallengeDialog.dialog.findViewById(R.id.button_set_cancel).performClick();
		AppDriver.waitWithClock(() -> !ChallengeDialog.challengePending, 10000);
		assertFalse(ChallengeDialog.dialog.isShowing());
		assertEquals(-1, post("challenge", "type", "accept", "sid", bob.sid, "user", String.valueOf(me.id), "gold", "200").getInt("code"));
		// again; bob takes it this time, and his answer (a notification) brings me into the match
		service = AppDriver.startService(MainService.class);
		game.load(bob, 2, 2, 2, 2, 2);
		game.load(me, 2, 2, 2, 2, 2);
		stake("300");
		AppDriver.waitWithClock(() -> ChallengeDialog.challengePending, 10000);
		assertEquals(1, post("challenge", "type", "accept", "sid", bob.sid, "user", String.valueOf(me.id), "gold", "300").getInt("code"));
		DiceMatchView match = await(DiceMatchView.class);
		AppDriver.waitWithClock(() -> match.logText.contains("bob先喊"), 15000);
		// bob bids at his screen, I open and ask for more; bob never answers: the wait ends with his leaving
		post("vs", "type", "shout", "quantity", "3", "number", "3", "zhai", "0", "vs", match.currentBid, "sid", bob.sid);
		AppDriver.waitWithClock(() -> match.logText.contains("bob喊：3个3") && match.leftButton.isEnabled(), 10000);
		match.leftButton.performClick();
		AppDriver.waitWithClock(() -> match.diceOpened, 10000);
		assertEquals(1270, me.gold);
		match.revealButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
		AppDriver.waitWithClock(() -> "对方已退出游戏".equals(AppDriver.windowText(main, R.id.message)), 20000);
	}

	private <T> T await(Class<T> type) throws Exception {
		AppDriver.waitWithClock(() -> type.isInstance(page()), 10000);
		return type.cast(page());
	}

	private PageController page() {
		try {
			return AppDriver.page(main);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aMatchDealsBidsRaisesByOneOpensShowsTheResultOnceContinuesAndBackForfeits() throws Exception {
		GameServer.Account bob = player("bob", "0");
		GameServer.Account me = login("me");
		game.load(bob, 5, 5, 5, 2, 3);
		game.load(me, 2, 2, 3, 4, 6);
		challengeFromTheHall("200");
		DiceMatchView match = await(DiceMatchView.class);
		// bob, who was challenged, starts: three 5s
		AppDriver.waitWithClock(() -> match.logText.contains("bob喊：3个5") && match.leftButton.isEnabled(), 15000);
		assertEquals(DicePanel.leftDiceUnselected[3], match.diceValues[3]);
		// +1: four 5s; bob raises to five, and I open
		match.middleButton.performClick();
		AppDriver.waitWithClock(() -> match.logText.contains("你喊：4个5\nbob喊：5个5") && match.leftButton.isEnabled(), 15000);
		match.leftButton.performClick();
		AppDriver.waitWithClock(() -> match.diceOpened, 10000);
		Thread.sleep(2500); // the result event comes too
		AppDriver.idleFor(3000);
		// the opener's result comes in the open reply and again as an event: it shows once
		assertEquals(match.logText.indexOf("实际："), match.logText.lastIndexOf("实际："));
		assertTrue(match.logText, match.logText.endsWith("实际：3个5\n你赢了"));
		// bob's dice turned up, his 5s lit
		assertEquals(DicePanel.leftDiceSelected[4], match.diceValues[5]);
		assertEquals(DicePanel.leftDiceUnselected[1], match.diceValues[8]);
		assertEquals(1180, me.gold);
		assertEquals(800, bob.gold);
		// continue: the server deals again, the loser starts
		match.revealButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
		AppDriver.waitWithClock(() -> !match.diceOpened && match.logText.contains("bob先喊"), 15000);
		// a fresh board (waitingBid was cleared: the round goes through handleWaitResult)
		assertFalse(match.logText, match.logText.contains("实际"));
		// Back in a running round asks, then gives the round (and the stake) away
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitWithClock(() -> me.gold == 980, 10000);
		assertFalse(page() instanceof DiceMatchView);
	}

	/** The bid grid's button for this many dice. */
	private static View quantity(DicePanel panel, int n) {
		GridView grid = panel.gridDialog.findViewById(R.id.grid_view_detail);
		View cell = grid.getChildCount() > n - 2 ? grid.getChildAt(n - 2) : grid.getAdapter().getView(n - 2, null, grid);
		return cell.findViewById(R.id.right_button_item_button);
	}

	private static void pick(DicePanel panel, int... taps) {
		for (int t : taps) {
			(t > 0 ? quantity(panel, t) : panel.optionButtons[-t - 1]).performClick();
		}
	}

	/** Whether the "no raise" hint was put up; it is taken off before it runs (Robolectric cannot animate a view added
	 * straight to the window manager). */
	private static boolean hinted(DicePanel panel) {
		boolean posted = panel.promptMessage.host.hasCallbacks(panel.promptMessage.showAction);
		panel.promptMessage.host.removeCallbacks(panel.promptMessage.showAction);
		return posted;
	}

	@Test
	public void theGridAllowsOnlyRaisesZhaiAndOnesAndTheOpenedRoundShowsTheServersCount() throws Exception {
		GameServer.Account bob = player("bob", "0");
		GameServer.Account me = login("me");
		game.load(bob, 5, 5, 5, 2, 3);
		game.load(me, 1, 1, 1, 1, 4);
		challengeFromTheHall("200");
		DiceMatchView m = await(DiceMatchView.class);
		AppDriver.waitWithClock(() -> m.logText.contains("bob喊：3个5") && m.rightButton.isEnabled(), 15000);
		m.rightButton.performClick();
		AppDriver.idle();
		assertFalse(quantity(m, 2).isEnabled());
		// 3 dice: a lower face, or the same face without 斋, is no raise (the hint shows, nothing is taken)
		pick(m, 3, -4);
		assertTrue(hinted(m));
		pick(m, -5);
		assertTrue(hinted(m));
		// with 斋 the same face is a raise
		m.toggleButton.performClick();
		pick(m, -5);
		assertFalse(hinted(m));
		m.gridDialog.findViewById(R.id.popup_first_button).performClick();
		assertTrue(m.logText.contains("你喊：3个5,斋"));
		// the server took 斋: bob raises within it
		AppDriver.waitWithClock(() -> m.logText.contains("bob喊：4个5,斋") && m.rightButton.isEnabled(), 15000);
		m.rightButton.performClick();
		AppDriver.idle();
		// leaving 斋 takes twice the dice: the toggle stays locked on below 8
		pick(m, 7);
		assertFalse(m.toggleButton.isEnabled());
		pick(m, 8);
		assertTrue(m.toggleButton.isEnabled());
		// a bid on 1s may keep the count; it is always 斋
		pick(m, 4, -1);
		assertFalse(m.toggleButton.isEnabled());
		m.gridDialog.findViewById(R.id.popup_first_button).performClick();
		// bob opens: four 1s are on the table, the bid holds
		AppDriver.waitWithClock(() -> m.diceOpened, 15000);
		assertTrue(m.logText, m.logText.contains("你喊：4个1,斋\nbob喊：开\n实际：4个1\n你赢了"));
		assertEquals("对方 开 4个1,斋\n实际 4个1", m.resultText.getText().toString());
		assertEquals(DicePanel.leftDiceSelected[0], m.diceValues[0]);
		assertEquals(DicePanel.leftDiceUnselected[4], m.diceValues[5]);
		assertEquals(1180, me.gold);
		// quit after the round: the page closes
		m.revealButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		AppDriver.idle();
		assertFalse(page() instanceof DiceMatchView);
	}

	/** One awards game: I start with 5 fours on my four 1s and one 4; the other opens and loses. */
	private void winAnAwardsGame(AwardsMatchGame g, String rival) throws Exception {
		AppDriver.waitWithClock(() -> g.logText.contains(rival + "先喊") || g.logText.contains("你先喊") && g.rightButton.isEnabled(), 15000);
		g.rightButton.performClick();
		AppDriver.idle();
		pick(g, 5, -4);
		g.gridDialog.findViewById(R.id.popup_first_button).performClick();
		AppDriver.waitWithClock(() -> g.resultShown, 15000);
		assertTrue(g.logText, g.logText.contains("你喊：5个4\n" + rival + "喊：开\n实际：5个4\n你赢了"));
	}

	@Test
	public void theAwardsMatchSignsUpPlaysEachNextOpponentAndEndsOnItsRankPage() throws Exception {
		GameServer.Account rob = player("rob", "0"), ray = player("ray", "0");
		GameServer.Account me = login("me");
		game.awardsGames = 2;
		AwardsMatchView awards = open(R.id.extract_draw, AwardsMatchView.class);
		Button action = main.findViewById(R.id.btnConfirm);
		AppDriver.waitWithClock(() -> "报名".contentEquals(action.getText()) && action.isShown(), 10000);
		action.performClick();
		AppDriver.waitWithClock(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		AppDriver.click(main, R.id.award_match_bt_two);
		assertEquals(awards.getString2(R.string.award_match_regulation_title_b), ((TextView) main.findViewById(R.id.award_match_regulation_text)).getText().toString());
		// signed up: the page now lets me in
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		open(R.id.extract_draw, AwardsMatchView.class);
		AppDriver.waitWithClock(() -> "进入比赛".contentEquals(((Button) main.findViewById(R.id.btnConfirm)).getText()), 10000);
		game.load(me, 1, 1, 1, 1, 4);
		game.load(rob, 5, 5, 5, 2, 3);
		main.findViewById(R.id.btnConfirm).performClick();
		AwardsMatchGame g = await(AwardsMatchGame.class);
		winAnAwardsGame(g, "rob");
		// the rank pop-up
		g.confirmButton.performClick();
		AppDriver.waitWithClock(() -> "我的排名：1".equals(AppDriver.windowText(main, R.id.personal_rank_text)), 10000);
		g.confirmButton.performClick();
		// after its countdown the result dialog names the points; its button brings the next opponent
		AppDriver.waitWithClock(() -> g.resultDialog != null && g.resultDialog.isShowing(), 15000);
		assertEquals("恭喜你战胜对手，获得10积分。\n下一场比赛再接再厉吧！", ((TextView) g.resultDialog.findViewById(R.id.dialogname)).getText().toString());
		game.load(me, 1, 1, 1, 1, 4);
		game.load(ray, 5, 5, 5, 2, 3);
		g.resultDialog.findViewById(R.id.dialogCommitBtn).performClick();
		winAnAwardsGame(g, "ray");
		// both games played: the period is over for me, the end dialog leads to the rank page
		AppDriver.waitWithClock(() -> page() instanceof AwardsMatchRankView, 25000);
		TextView result = main.findViewById(R.id.result_text);
		AppDriver.waitWithClock(() -> result.isShown(), 10000);
		assertEquals("比赛结束,你的成绩:2场2\n胜0负,积20分排名1,\n获得36金币奖励", result.getText().toString());
		assertEquals(1800, rob.gold + ray.gold);
	}

	private static String names(RankListPage tab) {
		String names = "";
		for (Object o : tab.adapter.items) {
			names += " " + ((ResponseObject.Rank) o).aRank + ((ResponseObject.Rank) o).pName;
		}
		return names.trim();
	}

	@Test
	public void theRankTabsListWinnersBySexAndFriendsAndARowOpensItsPlayer() throws Exception {
		player("amy", "1");
		GameServer.Account bob = player("bob", "0");
		login("me");
		assertEquals(1, post("user", "type", "addfriend", "sid", GlobalApp.uSid, "friend", String.valueOf(bob.id)).getInt("code"));
		RankPage ranks = open(R.id.game_center, RankPage.class);
		AppDriver.waitWithClock(() -> ranks.dailyRankPage.adapter != null, 10000);
		assertEquals("1bob 2me", names(ranks.dailyRankPage));
		AppDriver.clickText(main, "周排名");
		AppDriver.waitWithClock(() -> ranks.weeklyRankPage.adapter != null, 10000);
		assertEquals("1amy", names(ranks.weeklyRankPage));
		AppDriver.clickText(main, "好友排名");
		AppDriver.waitWithClock(() -> ranks.monthlyRankPage.adapter != null, 10000);
		assertEquals("1bob 2me", names(ranks.monthlyRankPage));
		// rows are tappable: one's own opens 1300, another's 1100
		assertTrue(ranks.monthlyRankPage.listView.getAdapter().isEnabled(2));
		ranks.monthlyRankPage.listView.performItemClick(null, 2, 0);
		AppDriver.idle();
		assertTrue(page() instanceof MyProfilePage);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		ranks.monthlyRankPage.listView.performItemClick(null, 1, 0);
		AppDriver.idle();
		assertEquals("bob", ((UserDetailView) page()).userPerson.pName);
	}

	/** The menu key's menu, as the system builds it from the page, and a tap on its item. */
	private void menu(String title) {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				main.onOptionsItemSelected(menu.getItem(i));
			}
		}
		AppDriver.idle();
	}

	private static void shake(SensorManager sensors, float x) throws Exception {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, 0, 9.8f }).build());
		Thread.sleep(100);
	}

	/** The mode list's second row: the modes, the sixth picked, then a button. */
	private void modes(int button) {
		((ListView) main.findViewById(R.id.a_modelist_list)).performItemClick(null, 1, 0);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		list.getListView().performItemClick(null, 5, 0);
		list.getButton(button).performClick();
		AppDriver.idle();
	}

	@Test
	public void singleDiceRollsByButtonOrShakeAndItsModesAreAddedPickedEditedAndDeleted() throws Exception {
		login("me");
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		SingleDiceView dice = open(R.id.my_info, SingleDiceView.class);
		List<String> fun = Arrays.asList(dice.options);
		assertEquals("亲大腿", fun.get(0));
		dice.rollButton.performClick();
		assertFalse(dice.rollButton.isShown());
		AppDriver.waitWithClock(() -> dice.rollButton.isShown(), 6000);
		assertTrue(fun.contains(dice.textResult.getText().toString()));
		shake(sensors, 0);
		shake(sensors, 40);
		assertFalse(dice.rollButton.isShown());
		AppDriver.waitWithClock(() -> dice.rollButton.isShown(), 6000);
		// the menu's 游戏设置: the mode list; its first row writes a new mode
		menu("游戏设置");
		((ListView) main.findViewById(R.id.a_modelist_list)).performItemClick(null, 0, 0);
		int[] inputs = { R.id.a_cardedit_model, R.id.a_cardedit_one, R.id.a_cardedit_two, R.id.a_cardedit_three, R.id.a_cardedit_four, R.id.a_cardedit_five,
				R.id.a_cardedit_six };
		for (int i = 0; i < 7; i++) {
			((EditText) main.findViewById(inputs[i])).setText("m" + i);
		}
		AppDriver.click(main, R.id.a_cardedit_save);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
		// second row: the list of modes; pick the new one (the sixth) to edit it
		modes(DialogInterface.BUTTON_POSITIVE);
		assertEquals("m1", ((EditText) main.findViewById(R.id.a_cardedit_one)).getText().toString());
		((EditText) main.findViewById(R.id.a_cardedit_one)).setText("edited");
		AppDriver.click(main, R.id.a_cardedit_save);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		SingleDiceView back = (SingleDiceView) page();
		// 情景选择 on 2700 picks the edited mode for the faces
		menu("情景选择");
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 5, 0);
		assertEquals("edited", back.options[0]);
		// delete it again from the list
		menu("游戏设置");
		modes(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, new DiceHistoryDb(main).open().queryAll().getCount());
	}

	/** The challenge reaches me as a notification; its row in the message box's game tab opens 1601. */
	private ChallengeView challengeArrives(GameServer.Account from, int bet) throws Exception {
		game.challenge(from, server.account(GlobalApp.getuid()), bet);
		MessageDbAdapter db = new MessageDbAdapter(main).open();
		AppDriver.waitFor(() -> db.queryMessages("1", GlobalApp.getuid()).getCount() == 1);
		AppDriver.click(main, R.id.menu_main);
		AppDriver.click(main, R.id.menu_rank);
		AppDriver.tapRow(AppDriver.awaitRows(((MessageBoxView) page()).gameTab.listView, 1), 0);
		return (ChallengeView) page();
	}

	@Test
	public void aChallengeOn1601IsDeclinedOrAcceptedIntoTheMatch() throws Exception {
		GameServer.Account zed = player("zed", "0"), yan = player("yan", "1");
		login("me");
		service = AppDriver.startService(MainService.class);
		challengeArrives(yan, 150);
		AppDriver.click(main, R.id.challenge_declineButton);
		AppDriver.waitWithClock(() -> "成功拒绝挑战".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(4, yan.inbox.get(0).getInt("type"));
		assertEquals("300", challengeArrives(zed, 300).coinSum);
		AppDriver.click(main, R.id.challenge_acceptButton);
		DiceMatchView match = await(DiceMatchView.class);
		// the accepting side starts; zed hears of it (type 2 notification)
		AppDriver.waitWithClock(() -> match.logText.contains("你先喊"), 15000);
		assertEquals(2, zed.inbox.get(0).getInt("type"));
	}

	@Test
	public void theHallListsPlayersByTabAndAPlayerOpensHisPage() throws Exception {
		player("amy", "1");
		player("bob", "0");
		login("me");
		ChallengeHallView hall = open(R.id.game_rule, ChallengeHallView.class);
		AppDriver.waitFor(() -> hall.primaryTab.hallAdapter != null);
		assertEquals("amy", ((ResponseObject.Person) hall.primaryTab.hallAdapter.challenges.get(0)).pName);
		AppDriver.clickText(main, "帅哥");
		AppDriver.waitFor(() -> hall.secondaryTab.hallAdapter != null);
		assertEquals("bob", ((ResponseObject.Person) hall.secondaryTab.hallAdapter.challenges.get(0)).pName);
		// the title's left button: list mode, the same players in pages of 20
		((BaseViewActivity) main).getFooterView().performClick();
		AppDriver.waitFor(() -> hall.gameTab.listView.getAdapter() != null && hall.gameTab.listView.getAdapter().getCount() > 1);
		hall.gameTab.listView.performItemClick(null, 1, 0);
		AppDriver.idle();
		assertEquals("bob", ((UserDetailView) page()).userPerson.pName);
	}
}
