/*
 * Drives the dice game app under Robolectric from its loading screen against a local GameServer,
 * covering the home buttons, the shop, buying and paying, gifts and requests to friends, the gold
 * and ingot records, the activity dials, shake and tasks. Each test starts a new server with one
 * registered account, resets the shared key-value store and cache, and logs in through main(),
 * which stores the credentials the loading screen reads and follows it into MainActivity. Pages
 * are found by polling AppDriver.page until the expected class shows. Results are checked on
 * screen and in the server's account fields such as gold, ingot, props and inbox. call() sets up
 * server state over HTTP as another client would, and reflection reads private fields of scenes
 * and pages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.awaitRows;
import static standin.AppDriver.findText;
import static standin.AppDriver.idleFor;
import static standin.AppDriver.tapRow;
import static standin.AppDriver.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.views.GameSurfaceView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import com.shengpay.smk.SMKHelper;

import standin.AccountArea;
import standin.AppDriver;
import standin.GameServer;

/** Home, shop and payment, gifts, records, activities, shake and tasks from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopTest.DrawableSurface.class)
public class ShopTest {
	/** A SurfaceView whose surface gives a canvas, as a device's does (Robolectric's gives none). */
	@Implements(android.view.SurfaceView.class)
	public static class DrawableSurface extends ShadowSurfaceView {
		/**
		 * One holder per shadowed view, so the callbacks the view registers on it are the ones
		 * surface() later fires by hand.
		 */
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(android.graphics.Rect dirty) {
				// Each lock hands out a fresh 480 by 800 ARGB bitmap, so drawing code has a real
				// canvas; nothing drawn is kept between frames.
				return new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			// The same holder on every call keeps the view's registered callbacks and the canvas
			// override together.
			return holder;
		}
	}

	private GameServer server;
	private GameServer.Account me;
	private Activity main;

	@Before
	public void start() throws Exception {
		// A new server per test keeps accounts, props and inboxes from leaking between tests.
		server = GameServer.full(0).start();
		new AppDriver(server);
		// Clears the app's cache so data loaded in an earlier test is fetched again from this
		// test's server.
		CacheManager2.clear();
		// The store outlives a test: what earlier tests stored goes back to a fresh install's state.
		for (String[] kv : new String[][] { { "config", "_update", "0" }, { "config", "sound", "1" }, { "seller", "id", "0" } }) {
			KeyValueStore.getInstance().setValue(kv[0], kv[1], kv[2]);
		}
		// The account every test logs in as; its gold, ingot, props and info fields are set
		// directly to arrange a case and read to check it. The money test expects its starting
		// gold of 1000 untouched.
		me = server.register("buyer", "pw1234");
	}

	@After
	public void stop() throws Exception {
		// Lets the app's background work finish before the server stops, so a late request does
		// not reach a stopped server.
		AppDriver.awaitTasks();
		server.stop();
	}

	private void main() throws Exception {
		// The loading screen logs on with these stored credentials, which match the account
		// registered in start().
		KeyValueStore.getInstance().setValue("local", "username", "buyer");
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// Waits until the splash screen starts its next activity, then follows that intent to the
		// activity it names.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		main = AppDriver.follow(splash);
		assertTrue(main instanceof MainActivity);
	}

	private <T> T awaitPage(Class<T> type) throws Exception {
		// Polls until the main activity's current page is of the asked type; get wraps any
		// exception from the lookup in an AssertionError.
		waitFor(() -> type.isInstance(get(() -> AppDriver.page(main))));
		return type.cast(AppDriver.page(main));
	}

	private static Object get(java.util.concurrent.Callable<Object> g) {
		try {
			return g.call();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A private field of an object (or a static one of a class). */
	private static Object field(Object o, String name) {
		return get(() -> {
			// A Class argument selects one of its static fields; otherwise the lookup uses the
			// object's runtime class. getDeclaredField searches only that class, so a field
			// declared in a superclass is not found.
			Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			// For a static field, Field.get ignores the object passed.
			return f.get(o);
		});
	}

	private static void awaitToast(String text) throws Exception {
		// Only the latest toast counts; if it already shows this text before the action, the wait
		// ends at once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void awaitText(int id, String text) throws Exception {
		// The view must exist too, since the page may not be inflated yet; contains lets the label
		// carry text around the expected part.
		waitFor(() -> main.findViewById(id) != null && text(id).contains(text));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		AppDriver.click(main, id);
	}

	private void back() {
		// Back goes straight to onKeyDown; idling the main looper lets the page switch it triggers
		// complete.
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
	}

	private void header() {
		((MainActivity) main).getHeaderView().performClick();
		AppDriver.idle();
	}

	private void clickText(String text) {
		AppDriver.clickText(main, text);
	}

	/** The message of the latest dialog: an AlertDialog's or a Prompt's. */
	private static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// An AlertDialog's message comes from its shadow, and a null message becomes the text
		// null; no dialog gives an empty string; any other dialog is read from its TextView with
		// id message.
		return d instanceof AlertDialog ? "" + shadowOf((AlertDialog) d).getMessage() : d == null ? "" : ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	/** Another client's call to the stand-in server (what a test needs stored first). */
	private JSONObject call(GameServer.Account who, String php, String type, String... kv) throws Exception {
		// An account with no session is logged on first by a nested call, which skips this check
		// because its type is logon.
		if (who.sid == null && !type.equals("logon")) {
			call(who, "user", "logon", "name", who.name, "pass", who.pass);
		}
		// Only values are URL-encoded; type, sid and keys go in as given, and a missing sid is
		// sent as the text null.
		String body = "type=" + type + "&sid=" + who.sid;
		// kv holds key and value pairs, so an odd length throws on reading the last key's value.
		for (int i = 0; i < kv.length; i += 2) {
			body += "&" + kv[i] + "=" + URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8);
		}
		// The endpoint is the server's base URL plus the given name, for example user.php for a
		// logon.
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + php + ".php").openConnection();
		c.setDoOutput(true);
		// setDoOutput makes the request a POST; closing the stream sends the body before the
		// response is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	private void buy(GameServer.Account who, String prop, GameServer.Account receiver) throws Exception {
		// One item per call, paid by who and delivered to receiver; in the records test each such
		// buy of prop 101 costs 100 gold.
		call(who, "props", "buy", "props_id", prop, "count", "1", "target_uid", String.valueOf(receiver.id));
	}

	/** A prop's detail from the shop: rows 0-2 gold props, 3-4 ingot props, 5-6 ingots for money. */
	private PropDetailPage openDetail(int row) throws Exception {
		click(R.id.live_chat);
		PropsPage shop = awaitPage(PropsPage.class);
		// Rows 5 and 6 are on the tab the shop shows first, so only gold and ingot rows switch
		// tabs.
		if (row < 5) {
			clickText(row < 3 ? "金币道具" : "元宝道具");
		}
		PropListPage list = row < 3 ? shop.goldPage : row < 5 ? shop.ingotPage : shop.currencyPage;
		// Rows 0-2 are indexes 0-2 of three gold rows; later rows come in pairs, so row 4 is ingot
		// index (4-3)%2 = 1 and row 5 is currency index 0.
		tapRow(awaitRows(list.listView, row < 3 ? 3 : 2), row < 3 ? row : (row - 3) % 2);
		PropDetailPage detail = awaitPage(PropDetailPage.class);
		// The page can show before its prop detail loads, and callers read that detail next.
		waitFor(() -> detail.propDetail != null);
		return detail;
	}

	private PropPayPage payPage(int row, int plus) throws Exception {
		openDetail(row);
		// Each plus raises the count by one from its start of one, so plus 1 orders two items.
		for (int i = 0; i < plus; i++) {
			click(R.id.count_plus);
		}
		click(R.id.buy);
		return awaitPage(PropPayPage.class);
	}

	// J23, J24: home

	@Test
	public void homeShowsTheConfigBannerAndEachButtonOpensItsPage() throws Exception {
		// The server's home config supplies the banner text and its jump target, which the app
		// copies into its key-value store at start.
		server.area(AccountArea.class).setConfig("home", "activity_words", "周末幸运大转盘开启");
		server.area(AccountArea.class).setConfig("home", "activity_jump", "2405");
		main();
		waitFor(() -> KeyValueStore.getInstance().getValue("home", "activity_jump", "").equals("2405")); // the start's config update
		// buttons and pages are parallel arrays: the page at index i is what the button at index i
		// must open, so both must change together.
		int[] buttons = { R.id.planet, R.id.game_center, R.id.lord, R.id.friend_list, R.id.feats_ranking, R.id.qulity_goods, R.id.extract_draw,
				R.id.my_info, R.id.live_chat, R.id.my_tasks, R.id.dynamic_circle2, R.id.game_rule, R.id.my_package2, R.id.activity_layout };
		Class<?>[] pages = { AwardsDialPage.class, RankPage.class, ActivityPage.class, MatchTaskPanel.class, PhotoPage.class, SayView.class,
				AwardsMatchView.class, SingleDiceView.class, PropsPage.class, MyProfilePage.class, SettingView.class, ChallengeHallView.class,
				ShakeView.class, RechargeView.class };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			// The page is checked right after the click without a wait, so each button must switch
			// page within the click's idling.
			assertTrue(pages[i].getSimpleName(), pages[i].isInstance(AppDriver.page(main)));
			back();
			// Waiting for home after back puts the next button back on screen.
			awaitPage(HomePage.class);
		}
		assertEquals("周末幸运大转盘开启", text(R.id.title));
	}

	// J1-J5, J18: the shop's lists, a prop's detail, my props and the convert preview

	@Test
	public void theShopListsItsThreeKindsARowOpensItsDetailAndTheButtonsTheirPages() throws Exception {
		server.area(AccountArea.class).setConfig("market", "activity_words", "新品上架");
		server.area(AccountArea.class).setConfig("market", "activity_jump", "3800");
		main();
		waitFor(() -> KeyValueStore.getInstance().getValue("market", "activity_jump", "").equals("3800"));
		click(R.id.live_chat);
		PropsPage shop = awaitPage(PropsPage.class);
		// The market banner text opens the activity page.
		clickText("新品上架");
		awaitPage(ActivityPage.class);
		back();
		// The currency tab shows first with two rows; the ingot tab has two and the gold tab
		// three.
		awaitRows(shop.currencyPage.listView, 2);
		clickText("元宝道具");
		awaitRows(shop.ingotPage.listView, 2);
		clickText("金币道具");
		tapRow(awaitRows(shop.goldPage.listView, 3), 1);
		awaitText(R.id.propdetail_pname_id, "幸运骰子");
		// The second gold row is the 500-gold prop, which the gift test sends as prop 102.
		assertEquals("500", text(R.id.propdetail_price_id));
		back();
		click(R.id.recharge_layout);
		awaitPage(ConvertView.class);
		((EditText) main.findViewById(R.id.convert_input)).setText("5");
		// Typing 5 shows 500, a rate of 100 per unit.
		assertEquals("500骰友币", text(R.id.convert_balance));
		((EditText) main.findViewById(R.id.convert_input)).setText("x");
		// Input that is not a number is rejected with a toast at once.
		assertEquals("输入数据格式不正确", ShadowToast.getTextOfLatestToast());
		back();
		header();
		awaitPage(UserSearchPage.class);
	}

	// J6-J8 and the rule of the price by kind, count and VIP level

	@Test
	public void theDetailPricesByKindCountAndVipAndBuyingWithGoldChargesThatIfThereIsEnough() throws Exception {
		me.info.put("vip_id", "3");
		me.info.put("vip_name", "钻石会员");
		main();
		// Each VIP pass sets the level and then adds one, so counts run 2 to 5 as levels run 0 to
		// 3. For the gold prop at 100, level 0 pays the full 200 and levels 1 to 3 pay 90, 85 and
		// 80 percent: 3×100×0.9 = 270, 4×100×0.85 = 340, 5×100×0.8 = 400.
		int[][] expected = { { 200, 270, 340, 400 }, { 2000, 2700, 3400, 4000 } }; // counts 2..5 at VIP 0..3
		// Kind 2 (ingot row 3) runs first, then kind 1 (gold row 0).
		for (int kind = 2; kind > 0; kind--) {
			PropDetailPage detail = openDetail(kind == 1 ? 0 : 3);
			// The hint follows the VIP name set on the account before login, not the pVipId
			// changed below.
			assertEquals("尊敬的钻石会员用户,你已享受8折优惠", text(R.id.vip_hint));
			for (int vip = 0; vip < 4; vip++) {
				// Sets the level on the app's own user object only; the server's vip_id stays 3.
				GlobalApp.getMyself().pVipId = vip;
				click(R.id.count_plus);
				// The pattern needs a non-digit right before the number, so 1200 cannot pass for
				// 200.
				assertTrue(text(R.id.propdetail_pricetip_id), text(R.id.propdetail_pricetip_id).matches(".*\\D" + expected[kind - 1][vip]));
			}
			assertEquals(kind == 1 ? "100" : "50.00", detail.propDetail.pPrice);
			back();
			// One back leaves the detail for the shop, the next leaves the shop for home, where
			// openDetail starts.
			back();
		}
		openDetail(5);
		click(R.id.count_plus);
		click(R.id.count_plus);
		// Row 5 at count 3 costs 30.00, so 10.00 each, the single item the money test pays for.
		assertEquals("件,共需支付￥30.00", text(R.id.propdetail_pricetip_id));
		back();
		back();
		me.gold = 150;
		openDetail(0);
		click(R.id.count_plus);
		click(R.id.buy);
		// With 150 gold the two-item order fails and no prop is added.
		awaitToast("金币不足，购买失败");
		assertTrue(me.props.isEmpty());
		me.gold = 1000;
		click(R.id.buy);
		awaitToast("购买成功");
		awaitPage(UserSearchPage.class);
		// pVipId is still 3 from the loop, so two props at 100 cost 200 × 0.8 = 160.
		assertEquals(1000 - 160, me.gold);
		assertEquals("2", me.props.get("101").getString("count"));
	}

	// J9, J11, J12: pay with ingots on 2403

	@Test
	public void payingWithIngotsLowersTheIngotBalanceAndAddsThePropWhenThereAreEnough() throws Exception {
		me.ingot = 300;
		main();
		payPage(4, 1);
		// Row 4 at count 2 costs 400 ingots, more than the 300 held, so the shortfall shows and
		// the pay button hides.
		waitFor(() -> main.findViewById(R.id.pay_ingot_insufficient).isShown());
		assertFalse(main.findViewById(R.id.pay_ingot_button).isShown());
		back();
		back();
		me.ingot = 1000;
		payPage(4, 1);
		assertEquals("需要支付：400元宝 (4.00RMB)", text(R.id.pay_amount));
		waitFor(() -> main.findViewById(R.id.pay_ingot_button).isShown());
		assertEquals("帐户可支付元宝：1000.0", text(R.id.pay_ingot_balance));
		click(R.id.pay_ingot_button);
		awaitToast("购买成功");
		awaitPage(UserSearchPage.class);
		// 1000 - 400 = 600, and the prop count is the two ordered.
		assertEquals(600, me.ingot);
		assertEquals("2", me.props.get("202").getString("count"));
	}

	// J13-J15: paying with money goes through the billing stand-ins, which answer unpaid

	@Test
	public void payingWithMoneyNeedsThisVersionsSellerGetsAnOrderNumberAndShowsTheUnpaidBillingsFailure() throws Exception {
		main();
		payPage(5, 0);
		assertEquals("需要支付：10.00RMB", text(R.id.pay_amount));
		// An item paid only with money hides the ingot option.
		assertFalse(main.findViewById(R.id.pay_ingot_layout).isShown());
		click(R.id.pay_alipay_button);
		// With the seller id reset to 0 in start(), the first choice is refused with this toast.
		assertEquals("当前版本不能使用支付宝支付，请安装新版本或选择其他支付方式", ShadowToast.getTextOfLatestToast());
		server.area(AccountArea.class).setConfig("seller", "id", "YOUR_ALIPAY_SELLER_ID");
		// Runs the config fetch again so the new seller id reaches the key-value store without
		// restarting the app.
		new ConfigUpdater().update();
		waitFor(() -> KeyValueStore.getInstance().getValue("seller", "id", "").equals("YOUR_ALIPAY_SELLER_ID"));
		click(R.id.pay_alipay_button);
		waitFor(() -> dialogMessage().equals("支付失败,你已取消本次支付"));
		// The flag is set through a static call, so finally resets it even when the wait fails,
		// keeping later tests unaffected.
		SMKHelper.setSmkExist(true);
		try {
			click(R.id.pay_shengpay_button);
			waitFor(() -> dialogMessage().equals("支付已取消"));
		} finally {
			SMKHelper.setSmkExist(false);
		}
		// Both billing paths end unpaid, so balance and props stay as registered.
		assertEquals(1000, me.gold);
		assertTrue(me.props.isEmpty());
	}

	// J10, J19-J21: give a prop to a friend, ask a friend for one

	private GameServer.Account friend() throws Exception {
		GameServer.Account pal = server.register("pal", "pw5678");
		// Code 1 is the success needed before the friends list can show pal.
		assertEquals(1, call(me, "user", "addfriend", "friend", String.valueOf(pal.id)).getInt("code"));
		// The friend request leaves a note in pal's inbox; clearing it lets later checks count
		// only their own notes.
		pal.inbox.clear();
		return pal;
	}

	private ListView friendsTab() throws Exception {
		return awaitRows(awaitPage(GiveBlagListPage.class).firstPage.listView, 1);
	}

	@Test
	public void aGiftOfAGoldPropFromItsDetailOrTheShopInGiveModeIsPaidByTheGiverAndReachesTheFriend() throws Exception {
		GameServer.Account pal = friend();
		main();
		openDetail(0);
		click(R.id.give);
		tapRow(friendsTab(), 0);
		awaitPage(GiveBlagOrderPage.class);
		awaitText(R.id.text_title, "你正在向好友 pal 赠送:");
		click(R.id.submit_prop);
		awaitToast("赠送成功，pal已收到你的礼物");
		awaitPage(UserDetailView.class);
		// One prop 101 costs the giver 100 gold: 1000 - 100 = 900.
		assertEquals(900, me.gold);
		assertEquals("1", pal.props.get("101").getString("count"));
		assertEquals(1, pal.inbox.size());
		click(R.id.btn_gift); // the shop in give mode: a row is a gift to this user
		PropsPage shop = awaitPage(PropsPage.class);
		clickText("金币道具");
		tapRow(awaitRows(shop.goldPage.listView, 3), 1);
		awaitPage(GiveBlagOrderPage.class);
		awaitText(R.id.prop_name, "幸运骰子");
		click(R.id.submit_prop);
		waitFor(() -> pal.props.containsKey("102"));
		// The second gift is the 500-gold prop: 900 - 500 = 400.
		assertEquals(400, me.gold);
	}

	@Test
	public void aGiftOfSeveralIngotPropsIsChargedForEveryOne() throws Exception {
		GameServer.Account pal = friend();
		me.ingot = 5000;
		main();
		openDetail(3);
		click(R.id.count_plus);
		click(R.id.count_plus);
		click(R.id.give);
		tapRow(friendsTab(), 0);
		awaitPage(GiveBlagOrderPage.class);
		// Three of the ingot prop at 1000 each, so the order total ends in 3000.
		waitFor(() -> text(R.id.text_pay_coins).endsWith("3000"));
		click(R.id.submit_prop);
		// An ingot gift goes on to the pay page instead of paying at once.
		awaitPage(PropPayPage.class);
		assertEquals("需要支付：3000元宝 (30.00RMB)", text(R.id.pay_amount));
		waitFor(() -> main.findViewById(R.id.pay_ingot_button).isShown());
		click(R.id.pay_ingot_button);
		awaitPage(UserDetailView.class);
		// 5000 - 3000 = 2000, and pal holds all three.
		assertEquals(2000, me.ingot);
		assertEquals("3", pal.props.get("201").getString("count"));
	}

	@Test
	public void askingAFriendForAPropSendsThemTheOrderToPayOnce() throws Exception {
		GameServer.Account pal = friend();
		main();
		openDetail(1);
		click(R.id.count_plus);
		click(R.id.bless);
		ListView friends = friendsTab();
		tapRow(friends, 0);
		awaitToast("索要请求发送成功！");
		JSONObject note = pal.inbox.get(0);
		// The note carries a jump target and, as JSON text, the order: type 1 and the count of two
		// chosen on the detail page.
		assertEquals(3501, note.getInt("jump"));
		JSONObject order = new JSONObject(note.getString("jump_data"));
		assertEquals("1 2", order.getInt("ordertype") + " " + order.getInt("count"));
		// A second tap on the same friend is refused and adds no note.
		tapRow(friends, 0);
		assertEquals("不能重复发送请求！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, pal.inbox.size());
	}

	// J22: gold and ingot records, 40 a page

	@Test
	public void theRecordsPageByFortiesAndATabSwitchStartsAgainFromTheFirstPage() throws Exception {
		me.gold = 10000;
		me.ingot = 1000;
		// 45 buys of prop 101 at 100 gold leave 10000 - 4500 = 5500; one prop 202 at 200 ingots
		// leaves 800.
		for (int i = 0; i < 45; i++) {
			buy(me, "101", me);
		}
		buy(me, "202", me);
		main();
		click(R.id.my_tasks);
		awaitPage(MyProfilePage.class);
		click(R.id.btn_consume_record);
		GoldRecordPage records = awaitPage(GoldRecordPage.class);
		// The first page holds 40 of the 45 gold rows.
		ListView gold = awaitRows(records.goldPanel.listView, 40);
		awaitText(R.id.shopping_record_gold, "持有金币：5500");
		// Selecting the last row and reporting the scroll as idle (state 0) loads the next page
		// with the other 5.
		gold.setSelection(gold.getCount() - 1);
		AppDriver.idle();
		((android.widget.AbsListView.OnScrollListener) gold).onScrollStateChanged(gold, 0);
		awaitRows(gold, 45);
		clickText("元宝");
		// Tapping the single ingot row opens its detail dialog.
		tapRow(awaitRows(records.ingotPanel.listView, 1), 0);
		assertEquals("持有元宝：800.0", text(R.id.shopping_record_gold));
		View row = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(findText(row, "支出明细") != null && ((TextView) row.findViewById(R.id.record_dialog_text)).getText().toString().contains("购买大喇叭×1，花费200元宝"));
		ShadowDialog.getLatestDialog().dismiss();
		clickText("金币");
		// The tab switch reloads the gold list; after the pause it holds only its first 40 rows
		// again.
		idleFor(500);
		awaitRows(gold, 40);
	}

	// J26-J29: activities, the lucky wheel, the dial and their records

	private void awaitAds() throws Exception {
		ActivityPage ads = awaitPage(ActivityPage.class);
		// Waits for the page's private activityInfo before its ads are tapped.
		waitFor(() -> field(ads, "activityInfo") != null);
	}

	/** The surface as Android gives it: created when the view shows, destroyed when it leaves. */
	private static GameSurfaceView surface(GameSurfaceView view, boolean created) {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((DrawableSurface) Shadow.extract(view)).holder;
		// The callbacks are copied first so a callback that registers or removes others does not
		// disturb the loop.
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			if (created) {
				c.surfaceCreated(holder);
			} else {
				c.surfaceDestroyed(holder);
			}
		}
		return view;
	}

	private GameSurfaceView dialSurface() {
		// The dial's GameSurfaceView is the first child of its scene container; its surface is
		// created here as a device would when it shows.
		return surface((GameSurfaceView) ((ViewGroup) main.findViewById(R.id.dial_game_scene)).getChildAt(0), true);
	}

	private int intField(Object o, String name) {
		return (Integer) field(o, name);
	}

	/** Taps the dial's start once its count arrived; waits for the spin to end and the prize. */
	private String spin(GameSurfaceView view, String count, String steps, int dial, float offsetY) throws Exception {
		// count and steps name int fields of the scene, which differ between the two dial pages.
		Object scene = field(view.getGameThread(), "scene");
		waitFor(() -> intField(scene, count) > 0);
		int before = intField(scene, count);
		Bitmap b = BitmapFactory.decodeResource(main.getResources(), dial);
		// The touch lands near the middle of the dial bitmap, shifted down by the page's offsetY.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, b.getWidth() / 2 + 13, b.getHeight() / 2 + offsetY + 15, 0));
		// A step field of -1 and a count one lower mark a finished spin that used exactly one
		// draw.
		waitFor(() -> intField(scene, steps) == -1 && intField(scene, count) == before - 1);
		// A second of idling lets the prize dialog appear after the spin.
		idleFor(1000);
		return dialogMessage();
	}

	/** The dial's records (header button) show the one draw, whose prize it announced. */
	private void recordsShow(GameSurfaceView view, String prize) throws Exception {
		header();
		// The surface is destroyed as it would be once the records page covers the dial.
		surface(view, false);
		awaitPage(LuckRecordView.class);
		awaitRows((ListView) main.findViewById(R.id.my_luck_item_list_view), 1);
		String name = text(R.id.rowname);
		// Passes if the one record names the announced prize, or is the no-prize entry.
		assertTrue(prize, prize.equals("恭喜你抽中" + name + "！") || name.equals("谢谢参与"));
	}

	@Test
	public void theActivityAdsOpenTheirPagesAndTheDialSpinsToAPrize() throws Exception {
		main();
		click(R.id.lord);
		awaitAds();
		click(R.id.page_ad_pic_foot);
		awaitPage(PropDetailPage.class);
		awaitText(R.id.propdetail_pname_id, "玫瑰花");
		back();
		click(R.id.page_ad_pic_middle);
		awaitPage(DialGamePage.class);
		GameSurfaceView view = dialSurface();
		recordsShow(view, spin(view, "luckCount", "spinSteps", R.drawable.wheel_small, LuckDialPage.offsetY));
	}

	@Test
	public void aSpinOfTheWheelShowsThePrizeRecordsItAndTheWheelDrawsAgainWhenShownAgain() throws Exception {
		main();
		click(R.id.planet);
		awaitPage(AwardsDialPage.class);
		GameSurfaceView view = dialSurface();
		recordsShow(view, spin(view, "remainingChances", "spinFrames", R.drawable.extract_dial480, LuckWheelView.offsetY));
		back();
		awaitPage(AwardsDialPage.class);
		surface(view, true);
		// Creating the surface again restarts the game thread, so the wheel spins a second time.
		assertTrue(view.getGameThread().isAlive());
		spin(view, "remainingChances", "spinFrames", R.drawable.extract_dial480, LuckWheelView.offsetY);
		clickText("查看背包");
		awaitPage(UserSearchPage.class);
		// Leaving through the dialog's button stops the thread.
		assertFalse(view.getGameThread().isAlive());
	}

	@Test
	public void bothDialsStopWithThePointerInsideTheSectorTheServerChose() throws Exception {
		main();
		click(R.id.planet);
		SceneProvider wheel = awaitPage(AwardsDialPage.class);
		back();
		click(R.id.lord);
		awaitAds();
		click(R.id.page_ad_pic_middle);
		SceneProvider dial = awaitPage(DialGamePage.class);
		for (SceneProvider page : new SceneProvider[] { wheel, dial }) {
			for (int sector = 0; sector < 12; sector++) {
				BaseCanvasView scene = page.getScene();
				ResponseObject.LuckResult result = new ResponseObject.LuckResult();
				result.luckId = sector;
				result.describe = "prize " + sector;
				((RequestCallback) scene).onResponse(result, 100055);
				while (intField(scene, page == wheel ? "spinFrames" : "spinSteps") >= 0) {
					// stop() is called until the frame or step counter goes negative, so the check
					// never waits out the animation.
					scene.stop();
				}
				// Twelve sectors of 30 degrees; adding the final rotation gives where the sector
				// starts, and it must span 270. Sector 2 with rotation 190: (60 + 190) % 360 =
				// 250, below 270 while 280 is above, so it passes.
				float at = (sector * 30 + (Float) field(scene, "rotation")) % 360;
				assertTrue(sector + ": " + at, at < 270 && at + 30 > 270);
				idleFor(1000);
				// The dialog shows the describe text set on the result.
				assertEquals("prize " + sector, dialogMessage());
			}
		}
	}

	// J30: shake

	@Test
	public void aShakeOfThePhonePlaysTheAnimationTheVibrationAndTheSound() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager lists no accelerometer until one is added before the app
		// looks for it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		main();
		click(R.id.my_package2);
		ShakeView shake = awaitPage(ShakeView.class);
		// Two readings at rest with gravity on z, then a hard jolt on all three axes, 100 ms apart
		// with real timestamps.
		for (float[] values : new float[][] { { 0, 0, 9.8f }, { 0, 0, 9.8f }, { 40, 35, -20 } }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(System.nanoTime()).setValues(values).build());
			Thread.sleep(100);
		}
		AppDriver.idle();
		// One shake plays exactly one dice animation.
		assertEquals(1, shadowOf(shake.firstPage.diceImage).getAnimations().size());
		// the started shake stops the detector, so more shaking in its two seconds starts no second one
		assertFalse(shadowOf(sensors).hasListener(shake.firstPage.shakeController));
		ShadowVibrator vibrator = shadowOf((android.os.Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
		assertTrue(Arrays.equals(new long[] { 500, 200, 500, 200 }, vibrator.getPattern()));
		android.media.SoundPool pool = ((SoundPlayer) field(MainService.class, "soundPlayer")).soundPool;
		// The sound is marked loaded before checking that it was played.
		shadowOf(pool).notifyResourceLoaded(R.raw.shake_audio, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.shake_audio));
		// After two seconds the shake ends with a toast and the vibration is cancelled.
		idleFor(2000);
		assertEquals("我是QuickeGame", ShadowToast.getTextOfLatestToast());
		assertTrue(vibrator.isCancelled());
	}

	// J23 badge, J31, J32: tasks

	@Test
	public void doneTasksShowOnTheHomeBadgeAndTheirRewardsAreClaimedFromTheListOrTheDetail() throws Exception {
		// One buy for oneself and one as a gift to a second account; after them the home badge is
		// expected to show 2.
		buy(me, "101", me);
		buy(me, "101", server.register("pal", "pw5678"));
		main();
		awaitText(R.id.new_task_badge, "2");
		click(R.id.friend_list);
		MatchTaskPanel tasks = awaitPage(MatchTaskPanel.class);
		ListView list = awaitRows((ListView) main.findViewById(R.id.compete_task_list), 3);
		clickText("领    取");
		awaitToast("领取成功，获得200金币");
		waitFor(() -> findText(list, "已领取") != null);
		// Two buys at 100 cost 200, and the claimed reward returns 200: back to 1000.
		assertEquals(1000 - 200 + 200, me.gold);
		tapRow(list, 1);
		awaitPage(TaskDetailPage.class);
		awaitText(R.id.task_detail_go, "去抽奖");
		click(R.id.task_detail_go);
		awaitPage(AwardsDialPage.class);
		back();
		back();
		awaitPage(MatchTaskPanel.class);
		// The third task is claimed from its detail instead, for 300 gold.
		tapRow(awaitRows(list, 3), 2);
		awaitPage(TaskDetailPage.class);
		waitFor(() -> main.findViewById(R.id.task_detail_complete).isShown());
		click(R.id.task_detail_complete);
		awaitToast("领取成功，获得300金币");
		awaitPage(MatchTaskPanel.class);
		// The adapter's third entry reaches done status 2 once its reward is claimed.
		waitFor(() -> ((ResponseObject.SystemTask) tasks.taskAdapter.dataList.get(2)).tDoneStatus == 2);
		back();
		awaitPage(HomePage.class);
		// With no rewards left to claim, the badge hides.
		waitFor(() -> !main.findViewById(R.id.new_task_badge).isShown());
	}
}
