/*
 * Drives the app under Robolectric against a GameServer that is built fresh for each test. Each
 * test first seeds server state through as(), which posts multipart forms over HTTP, and then
 * launches the app through main(), which stores credentials and follows the loading activity into
 * MainActivity. Helpers find views by tag, click list rows past their header, unwrap header
 * adapters, fake touch drags and poll with AppDriver.waitFor until asynchronous loads land. Tests
 * that need polling start MainService and keep it in a field so stop() can destroy it, while the
 * last test calls MessageDbAdapter directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.GameArea;
import standin.GameServer;

/** messages, friends, search, other users and posts, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private GameServer server;
	/**
	 * Registered in start(). The sid stays null until as() logs in with the account, and the id
	 * feeds id().
	 */
	private GameServer.Account alice, bob;
	/**
	 * Set only by tests that start MainService. stop() destroys it when it is non-null, so a
	 * polling service does not outlive the test or its server.
	 */
	private MainService service;

	@Before
	public void start() throws Exception {
		// The server is started before AppDriver is built on it, and accounts are registered only
		// after that.
		server = GameServer.full(0).start();
		// The instance is not kept; every later step goes through AppDriver's static methods.
		new AppDriver(server);
		alice = server.register("alice", "pw1234");
		bob = server.register("bob", "pw1234");
	}

	@After
	public void stop() throws Exception {
		// Pending background tasks are awaited first, so none of them reaches the service or the
		// server after teardown.
		AppDriver.awaitTasks();
		if (service != null) {
			service.onDestroy();
		}
		server.stop();
	}

	private MainActivity main() throws Exception {
		// Both values are stored under "local" before LoadingActivity starts, and each test
		// expects to arrive in MainActivity as alice.
		KeyValueStore.getInstance().setValue("local", "username", "alice");
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// This waits until the splash asks to start its next activity, and follow() returns that
		// activity. If the next activity is anything other than MainActivity, the cast fails.
		AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return (MainActivity) AppDriver.follow(splash);
	}

	/** Logs the user in if need be, then posts php with type and fields as a multipart form (field "file" as a file). */
	private JSONObject as(GameServer.Account who, String php, String type, String... fields) throws Exception {
		// The inner call passes null, so it sends an empty sid and cannot recurse again.
		if (who != null && who.sid == null) {
			as(null, "user", "logon", "name", who.name, "pass", who.pass);
		}
		// kv is a flat list of name and value pairs, with type and sid first. The caller's fields
		// must also come in pairs, or kv.get(i + 1) throws. For example, as(bob, "message",
		// "send", "user", "1", "content", "hi") yields type=send, sid, user=1 and content=hi.
		List<String> kv = new ArrayList<String>(List.of("type", type, "sid", who == null ? "" : who.sid));
		kv.addAll(List.of(fields));
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.size(); i += 2) {
			// Each pair becomes one part opened by "--q6". A field named "file" also gets filename
			// "p.jpg", so the server receives its value as an uploaded file.
			body.append("--q6\r\nContent-Disposition: form-data; name=\"").append(kv.get(i)).append(kv.get(i).equals("file") ? "\"; filename=\"p.jpg" : "")
					.append("\"\r\n\r\n").append(kv.get(i + 1)).append("\r\n");
		}
		// The script name is php plus ".php", so "comment" posts to comment.php on the server's
		// base URL.
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + php + ".php").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=q6");
		try (OutputStream out = c.getOutputStream()) {
			// The closing "--q6--" ends the body. The try block closes the stream before the
			// response is read.
			out.write(body.append("--q6--\r\n").toString().getBytes(UTF_8));
		}
		// getInputStream throws on an HTTP error status, which fails the calling test.
		String text = new String(c.getInputStream().readAllBytes(), UTF_8);
		// A reply that is a JSON array is wrapped under "data", so callers always get a
		// JSONObject; the comment "lists" calls read it with getJSONArray("data").
		return text.startsWith("[") ? new JSONObject().put("data", new JSONArray(text)) : new JSONObject(text);
	}

	private static String id(GameServer.Account a) {
		return String.valueOf(a.id);
	}

	/** Clicks a tab of a CustomTabButton (its tab text carries the index as tag). */
	private static void tab(CustomTabButton tabs, int index) {
		// If no tab text carries this index as its tag, find returns null and the click throws.
		find(tabs, index).performClick();
		AppDriver.idle();
	}

	private static TextView find(View v, Object tag) {
		// The tag is compared with equals against the boxed Integer index, and the view must also
		// be a TextView. The search runs depth first, and the first match in child order wins.
		if (tag.equals(v.getTag()) && v instanceof TextView) {
			return (TextView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = find(((ViewGroup) v).getChildAt(i), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks item i (0 = first) of a list, below its header (the pull header of the pull-to-refresh lists). */
	private static void row(ListView list, int i) {
		// The position skips the header rows but the id does not; with one pull header, row(list,
		// 0) clicks position 1 with id 0.
		list.performItemClick(null, list.getHeaderViewsCount() + i, i);
		AppDriver.idle();
	}

	private static ListAdapter items(ListView list) {
		ListAdapter a = list.getAdapter();
		// Unwrapping keeps header and footer views out of the counts and out of the indexes used
		// by rowText.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static int rows(ListView list) {
		// The result is -1 before an adapter is set, so awaitRows(list, 0) cannot pass before the
		// list has loaded at least once.
		return items(list) == null ? -1 : items(list).getCount();
	}

	private static void awaitRows(ListView list, int n) throws Exception {
		// rows is recomputed on every poll, so it sees adapters that are swapped after a reload.
		AppDriver.waitFor(() -> rows(list) == n);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String rowText(ListView list, int i, int id) {
		// This builds a fresh row view from the adapter at data index i, so it works for rows that
		// are not laid out on screen.
		return ((TextView) items(list).getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** Lays the list out at its top, height high. */
	private static void layout(ListView list, int height) {
		// The list is measured and laid out at exactly 480 by height, so it has child views for
		// touch and scroll checks.
		list.setSelection(0);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, height);
	}

	/** Pulls a pull-to-refresh list down from its top and lets go, as a finger would. */
	private static void pull(ListView list) {
		layout(list, 800);
		// The finger goes down at y 0, moves through 100, 700, 1200 and 1800, and lifts at 1800.
		// That drags 1800 px over an 800 px list.
		int[] ys = { 0, 100, 700, 1200, 1800, 1800 };
		for (int i = 0; i < ys.length; i++) {
			// The first event is a down, the last is an up, and the four between them are moves.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The arguments are down time 0, event time 0, action, x 10, y and meta state 0.
			list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[i], 0));
		}
		AppDriver.idle();
	}

	private static String badge(CustomTabButton tabs, int index) {
		// The badge is taken as the second child of the tab text's parent, so this depends on that
		// layout.
		return ((TextView) ((ViewGroup) find(tabs, index).getParent()).getChildAt(1)).getText().toString();
	}

	private static void dialogButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppDriver.idle();
	}

	private static int count(Cursor c) {
		// The cursor is closed once it is counted, so repeated polls inside waitFor do not leave
		// cursors open.
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * The text is set directly, with no key events.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void awaitToast(String text) throws Exception {
		// Only the latest toast is checked. An earlier toast with the same text would satisfy this
		// at once, which is why repliesAndReplyToReply resets the toasts before its second reply.
		AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void back(Activity main) {
		// Key code 4 is KeyEvent.KEYCODE_BACK; the event argument is null.
		main.onKeyDown(4, null); // the back key
		AppDriver.idle();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// throws NoSuchFieldException.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
		// assigns the result.
		return (T) f.get(o);
	}

	/** From the friends tab: its right button opens the search, which finds the user by name; his row opens his page. */
	private UserDetailView openUser(MainActivity main, String name) throws Exception {
		AppDriver.click(main, R.id.menu_settings);
		AppDriver.click(main, R.id.header);
		type(main, R.id.search_input, name);
		AppDriver.click(main, R.id.search_button);
		ListView results = main.findViewById(R.id.search_result_list);
		// The search must match exactly one user.
		awaitRows(results, 1);
		row(results, 0);
		UserDetailView page = (UserDetailView) AppDriver.page(main);
		// This checks that the opened page belongs to the user who was searched for.
		assertEquals(name, page.userPerson.pName);
		return page;
	}

	@Test
	public void messageBoxListsPolledMessagesByKind() throws Exception {
		// The seeding gives alice a chat, a follow, an invite, her own post with bob's reply to
		// it, and a challenge of 100.
		as(bob, "message", "send", "user", id(alice), "content", "hi alice");
		as(bob, "user", "addfriend", "friend", id(alice));
		as(bob, "user", "invite", "user", id(alice), "kind", "2");
		as(alice, "comment", "say", "content", "hi");
		// The id of the first post in alice's kind "3" list is the one bob answers.
		as(bob, "comment", "answer", "id", as(alice, "comment", "lists", "kind", "3").getJSONArray("data").getJSONObject(0).getString("id"), "content", "re");
		server.area(GameArea.class).challenge(bob, alice, 100);
		MainActivity main = main();
		service = AppDriver.startService(MainService.class);
		MessageDbAdapter db = new MessageDbAdapter(main).open();
		// This waits until the service has stored two kind "4" rows and one kind "1" row for
		// alice's id.
		AppDriver.waitFor(() -> count(db.queryMessages("4", id(alice))) == 2 && count(db.queryMessages("1", id(alice))) == 1);
		AppDriver.click(main, R.id.menu_rank);
		MessageBoxView box = (MessageBoxView) AppDriver.page(main);
		// Tab 1 shows "1" and tab 3 shows "2", while the overall notify count is "5".
		AppDriver.waitFor(() -> "1".equals(badge(box.tabButton, 1)) && "2".equals(badge(box.tabButton, 3)));
		AppDriver.waitFor(() -> "5".equals(text(main, R.id.tvNotifyCount)));
		awaitRows(box.gameTab.listView, 1);
		tab(box.tabButton, 2);
		awaitRows(box.replyTab.listView, 1);
		assertEquals("bob回复了你：re", rowText(box.replyTab.listView, 0, R.id.message_content));
		// a system row is deleted when opened and opens bob's page; a pull reloads; the title button clears the tab
		tab(box.tabButton, 3);
		awaitRows(box.systemTab.listView, 2);
		// Row 1 of the system tab opens bob's page. After back and a pull, one row is left.
		row(box.systemTab.listView, 1);
		assertTrue(AppDriver.page(main) instanceof UserDetailView);
		back(main);
		pull(box.systemTab.listView);
		awaitRows(box.systemTab.listView, 1);
		AppDriver.click(main, R.id.title_add_friend);
		awaitRows(box.systemTab.listView, 0);
		// a notification polled while the box is shown reaches it and reloads the tab
		as(bob, "user", "invite", "user", id(alice), "kind", "3");
		awaitRows(box.systemTab.listView, 1);
		// the chat row marks bob's messages read and opens the conversation with him
		tab(box.tabButton, 1);
		awaitRows(box.chatTab.listView, 1);
		assertEquals("hi alice", rowText(box.chatTab.listView, 0, R.id.message_content));
		assertEquals("1", rowText(box.chatTab.listView, 0, R.id.message_unread_num));
		row(box.chatTab.listView, 0);
		assertTrue(AppDriver.page(main) instanceof MessageDetailPage);
		// Once the chat row is opened, no kind "2" rows to alice stay unread.
		assertEquals(0, count(db.queryUnreadIds("2", "0", id(alice))));
		back(main);
		// a long press deletes bob's messages once confirmed
		box.chatTab.listView.getOnItemLongClickListener().onItemLongClick(box.chatTab.listView, null, 1, 1);
		dialogButton(R.id.left_button);
		awaitRows(box.chatTab.listView, 0);
	}

	@Test
	public void conversation() throws Exception {
		GameServer.Account carol = server.register("carol", "pw1234");
		as(bob, "message", "send", "user", id(alice), "content", "hello");
		MainActivity main = main();
		// Carol's conversation is opened first and then left with two back presses, so the strip
		// later holds two conversations.
		AppDriver.click(openUser(main, "carol").activity, R.id.btn_message);
		AppDriver.idle();
		back(main);
		back(main);
		AppDriver.click(openUser(main, "bob").activity, R.id.btn_message);
		MessageDetailPage chat = (MessageDetailPage) AppDriver.page(main);
		ListView list = main.findViewById(R.id.message_list);
		awaitRows(list, 1);
		assertEquals("hello", ((ResponseObject.Message) chat.currentThreader.mMessages.get(0)).mText);
		// say-hi phrases and an emoticon go into the input
		AppDriver.click(main, R.id.message_sayhi_link);
		// One click puts index 1 of say_hi_array into the input.
		assertEquals(main.getResources().getStringArray(R.array.say_hi_array)[1], chat.inputEditText.getText().toString());
		AppDriver.click(main, R.id.message_express_button);
		((android.widget.GridView) main.findViewById(R.id.message_express_grid)).performItemClick(null, 0, 0);
		assertTrue(chat.inputEditText.getText().length() > 0);
		type(main, R.id.message_input, "see you");
		AppDriver.click(main, R.id.message_send_button);
		awaitToast("发送成功");
		// A successful send appends a row, which makes two.
		assertEquals(2, rows(list));
		// bob's first inbox entry holds the text that was just sent.
		assertEquals("see you", bob.inbox.get(0).getString("content"));
		// follow, then unfollow the other user
		AppDriver.click(main, R.id.message_load_history);
		awaitToast("添加关注成功");
		AppDriver.click(main, R.id.message_load_history);
		awaitToast("取消关注成功");
		assertEquals("关注", text(main, R.id.message_load_history));
		// the strip holds both open conversations; picking carol's shows hers
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.message_threader_layout)).getChildAt(0);
		assertEquals(2, strip.getChildCount());
		strip.getChildAt(1).performClick();
		assertEquals(id(carol), chat.currentThreader.mReceiver.mUid);
		assertEquals(0, rows(list));
	}

	@Test
	public void aChatPolledWhileItsConversationIsOpenShowsThere() throws Exception {
		as(bob, "message", "send", "user", id(alice), "content", "hello");
		MainActivity main = main();
		service = AppDriver.startService(MainService.class);
		// An empty inbox on the server means the service has already polled the first message.
		AppDriver.waitFor(() -> alice.inbox.isEmpty());
		AppDriver.click(openUser(main, "bob").activity, R.id.btn_message);
		ListView list = main.findViewById(R.id.message_list);
		awaitRows(list, 1);
		// This message is sent while the conversation is open, so the list must grow to 2 without
		// reopening it.
		as(bob, "message", "send", "user", id(alice), "content", "still there?");
		awaitRows(list, 2);
		assertEquals("still there?", ((ResponseObject.Message) ((MessageDetailPage) AppDriver.page(main)).currentThreader.mMessages.get(1)).mText);
	}

	@Test
	public void friendsAndSearch() throws Exception {
		server.register("carol", "pw1234");
		as(alice, "user", "addfriend", "friend", id(bob));
		// Index 2 is carol, the third account registered, which relies on registration order.
		// Alice follows bob and carol, and bob follows alice.
		as(alice, "user", "addfriend", "friend", String.valueOf(server.accounts().get(2).id));
		as(bob, "user", "addfriend", "friend", id(alice));
		MainActivity main = main();
		AppDriver.click(main, R.id.menu_settings);
		FriendListPage2 friends = (FriendListPage2) AppDriver.page(main);
		ListView focus = field(friends, "focusList"), fans = field(friends, "fansList");
		CustomTabButton tabs = field(friends, "tabButton");
		awaitRows(focus, 2);
		// The tab labels carry the counts: two follows and one fan.
		assertEquals("关注(2)", find(tabs, 0).getText().toString());
		assertEquals("粉丝(1)", find(tabs, 1).getText().toString());
		tab(tabs, 1);
		awaitRows(fans, 1);
		row(fans, 0);
		assertEquals("bob", ((UserDetailView) AppDriver.page(main)).userPerson.pName);
		back(main);
		AppDriver.click(main, R.id.header);
		// "o" matches bob and carol but not alice, and carol is the second result.
		type(main, R.id.search_input, "o");
		AppDriver.click(main, R.id.search_button);
		ListView results = main.findViewById(R.id.search_result_list);
		awaitRows(results, 2);
		assertEquals("carol", rowText(results, 1, R.id.friend_item_name));
	}

	@Test
	public void myProps() throws Exception {
		// A prop with id 7 and count "2" is placed straight in alice's server state, so its row
		// shows "x2".
		alice.props.put("7", new JSONObject().put("id", 7).put("name", "改名卡").put("logo", "").put("introduce", "改一次名字").put("count", "2"));
		MainActivity main = main();
		AppDriver.click(main, R.id.my_tasks);
		AppDriver.click(main, R.id.btn_my_pack);
		assertTrue(AppDriver.page(main) instanceof UserSearchPage);
		ListView props = main.findViewById(R.id.my_props_list);
		awaitRows(props, 1);
		assertEquals("x2", rowText(props, 0, R.id.prop_count));
		// Position 0 is passed with no header offset, unlike row().
		props.performItemClick(null, 0, 0);
		dialogButton(R.id.left_button);
		awaitToast("使用成功");
		// After the prop is used, the reloaded row shows "x1".
		AppDriver.waitFor(() -> "x1".equals(rowText(props, 0, R.id.prop_count)));
	}

	@Test
	public void anotherUsersPage() throws Exception {
		// The "file" field uploads three bytes as bob's photo, so his info tab shows an ImageView.
		as(bob, "album", "upload", "kind", "1", "file", "\1\2\3");
		as(bob, "comment", "say", "content", "bob's post");
		MainActivity main = main();
		UserDetailView page = openUser(main, "bob");
		AppDriver.waitFor(() -> page.infoTab.emptyContainer.getChildAt(0) instanceof android.widget.ImageView
				&& "关注".equals(page.followButton.getText().toString()));
		AppDriver.click(main, R.id.btn_follow);
		awaitToast("关注成功");
		assertEquals("取消关注", page.followButton.getText().toString());
		AppDriver.click(main, R.id.btn_follow);
		awaitToast("取消关注成功");
		assertEquals("关注", page.followButton.getText().toString());
		// the posts tab lists bob's post, whose row opens its replies
		tab(page.tabButton, 1);
		awaitRows(page.friendPanel.listView, 1);
		row(page.friendPanel.listView, 0);
		assertTrue(AppDriver.page(main) instanceof ReplyListView);
		back(main);
		tab(page.tabButton, 2);
		// Bob has nothing in tab 2, so the panel's noMatchText becomes visible.
		View noMatch = field(page.listPanel, "noMatchText");
		AppDriver.waitFor(() -> noMatch.getVisibility() == View.VISIBLE);
		// the menu invites bob to upload photos
		AppDriver.click(main, R.id.btn_more);
		((ListView) page.popupMenu.popupWindow.getContentView()).performItemClick(null, 1, 1);
		awaitToast("邀请已发送");
		// The invite is bob's inbox entry at index 1.
		assertEquals("alice邀请你上传照片", bob.inbox.get(1).getString("content"));
		AppDriver.click(main, R.id.btn_challenge);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		AppDriver.click(main, R.id.btn_gift);
		// The gift button records bob's id in the static PropDetailPage.giveTargetId.
		assertEquals(id(bob), PropDetailPage.giveTargetId);
	}

	@Test
	public void postsTabsPagingAndPublish() throws Exception {
		GameServer.Account carol = server.register("carol", "pw1234");
		// Carol posts once and bob posts 40 times after her, so newest first, the first page holds
		// bob's 40 posts and carol's post is the first row of the next page.
		as(carol, "comment", "say", "content", "carol says");
		for (int i = 0; i < 40; i++) {
			as(bob, "comment", "say", "content", "bob " + i);
		}
		as(alice, "user", "addfriend", "friend", id(carol));
		MainActivity main = main();
		AppDriver.click(main, R.id.qulity_goods);
		SayView say = (SayView) AppDriver.page(main);
		CustomTabButton tabs = field(say, "tabButton");
		awaitRows(say.allTab.listView, 40);
		// the whole list laid out, it comes to rest at its last row: the next page follows
		layout(say.allTab.listView, 100000);
		say.allTab.listView.onScrollStateChanged(say.allTab.listView, 0);
		awaitRows(say.allTab.listView, 41);
		assertEquals("carol says", rowText(say.allTab.listView, 40, R.id.say_item_content));
		pull(say.allTab.listView);
		// A pull reloads only the first page, so the count falls back to 40.
		awaitRows(say.allTab.listView, 40);
		tab(tabs, 0);
		// The friends tab lists only carol's post, because alice follows carol.
		awaitRows(say.friendTab.listView, 1);
		tab(tabs, 2);
		awaitRows(say.myTab.listView, 0);
		// publish with a photo from the camera (the device has its storage card in)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppDriver.click(main, R.id.header);
		SayPublishView publish = (SayPublishView) AppDriver.page(main);
		type(main, R.id.input_say_text, "my first post");
		AppDriver.click(main, R.id.say_photo_btn);
		// Chooser item 1 starts the camera for a result.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		var camera = shadowOf(main).getNextStartedActivityForResult();
		// A real JPEG is written to the page's tempFile before the result is delivered.
		try (FileOutputStream out = new FileOutputStream(publish.tempFile)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		AppDriver.click(main, R.id.footer);
		awaitToast("发布成功");
		tab(tabs, 2);
		awaitRows(say.myTab.listView, 1);
		assertEquals("my first post", rowText(say.myTab.listView, 0, R.id.say_item_content));
		String url = ((ResponseObject.Say) items(say.myTab.listView).getItem(0)).lPhoto.pPhoto_Small;
		// The file name after the last '/' of the small-photo URL keys the server's copy, whose
		// size must match the temp file's size.
		assertEquals(publish.tempFile.length(), server.photos.get(url.substring(url.lastIndexOf('/') + 1)).length);
	}

	@Test
	public void feed() throws Exception {
		GameServer.Account carol = server.register("carol", "pw1234");
		as(bob, "comment", "say", "content", "bob's post");
		as(carol, "user", "addfriend", "friend", id(bob));
		as(alice, "user", "addfriend", "friend", id(bob));
		MainActivity main = main();
		AppDriver.click(main, R.id.menu_shop);
		DynamicPage feed = (DynamicPage) AppDriver.page(main);
		// everyone: alice's and carol's follows and bob's post, newest first
		awaitRows(feed.allPresenter.listView, 3);
		tab(field(feed, "tabButton"), 1);
		awaitRows(feed.friendPresenter.listView, 1);
		row(feed.friendPresenter.listView, 0);
		// Clicking a friend feed row sets the static ReplyListView.sayId to that entry's say id.
		assertEquals(((ResponseObject.Dynamic) ((DynamicAdapter) items(feed.friendPresenter.listView)).items.get(0)).dSay.lId,
				ReplyListView.sayId);
		back(main);
		// Row 1 of the everyone feed is carol's follow, and it opens carol's page.
		row(feed.allPresenter.listView, 1);
		assertEquals("carol", ((UserDetailView) AppDriver.page(main)).userPerson.pName);
	}

	@Test
	public void repliesAndReplyToReply() throws Exception {
		GameServer.Account carol = server.register("carol", "pw1234");
		as(bob, "comment", "say", "content", "bob's post");
		String sayId = as(bob, "comment", "lists", "kind", "3").getJSONArray("data").getJSONObject(0).getString("id");
		// With 41 replies, the first page shows 40 and the 41st comes with the next page.
		for (int i = 0; i < 41; i++) {
			as(carol, "comment", "answer", "id", sayId, "content", "reply " + i, "kind", "1");
		}
		MainActivity main = main();
		AppDriver.click(main, R.id.menu_shop);
		DynamicPage feed = (DynamicPage) AppDriver.page(main);
		awaitRows(feed.allPresenter.listView, 1);
		row(feed.allPresenter.listView, 0);
		ReplyListView replies = (ReplyListView) AppDriver.page(main);
		// The adapter stays null until the first load.
		AppDriver.waitFor(() -> replies.adapter != null && replies.adapter.getCount() == 40);
		assertEquals("bob's post", text(main, R.id.say_txt));
		// scrolled to the end, the next page follows
		View scroll = main.findViewById(R.id.reply_scrollview);
		scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 480, 800);
		// Scrolling far past the content reaches its end, which loads the next page.
		scroll.scrollTo(0, 1000000);
		AppDriver.waitFor(() -> replies.adapter.getCount() == 41);
		// a reply reloads the first page in place of the pages shown
		type(main, R.id.reply_list_input_edit, "nice post");
		AppDriver.click(main, R.id.reply_list_input_button);
		awaitToast("回复成功");
		// Alice's own reply reloads only the first page, so the count returns from 41 to 40.
		AppDriver.waitFor(() -> replies.adapter.getCount() == 40);
		assertTrue(main.findViewById(R.id.reply_list_input_button).isEnabled());
		assertEquals("alice回复了你：nice post", bob.inbox.get(bob.inbox.size() - 1).getString("content"));
		// a reply to a reply, from its row
		replies.replyListLayout.getChildAt(0).performClick();
		AppDriver.idle();
		type(main, R.id.quit_edit, "thanks carol");
		// The reset stops the earlier toast with the same text from satisfying awaitToast.
		ShadowToast.reset();
		AppDriver.click(main, R.id.header);
		awaitToast("回复成功");
		assertTrue(AppDriver.page(main) instanceof ReplyListView);
		// The post now has 41 replies from carol, alice's reply and alice's reply to a reply,
		// which makes 43.
		assertEquals(43, as(bob, "comment", "view", "id", sayId).getJSONObject("say").getInt("reply_sum"));
		// after a failed send the button comes back
		server.stop();
		type(main, R.id.reply_list_input_edit, "lost");
		AppDriver.click(main, R.id.reply_list_input_button);
		AppDriver.waitFor(main.findViewById(R.id.reply_list_input_button)::isEnabled);
	}

	@Test
	public void oneUsersPostsFromANotification() throws Exception {
		as(alice, "user", "addfriend", "friend", id(bob));
		as(bob, "comment", "say", "content", "bob's first");
		as(bob, "comment", "say", "content", "bob's second");
		MainActivity main = main();
		service = AppDriver.startService(MainService.class);
		AppDriver.click(main, R.id.menu_rank);
		MessageBoxView box = (MessageBoxView) AppDriver.page(main);
		tab(box.tabButton, 3);
		// Row 0 opens SayListView with bob's posts, newest first.
		awaitRows(box.systemTab.listView, 2);
		row(box.systemTab.listView, 0);
		assertTrue(AppDriver.page(main) instanceof SayListView);
		ListView list = main.findViewById(R.id.say_list);
		awaitRows(list, 2);
		assertEquals("bob's second", rowText(list, 0, R.id.say_item_content));
		as(bob, "comment", "say", "content", "bob's third");
		pull(list);
		awaitRows(list, 3);
		// Row 2 is bob's oldest post after the pull, and it opens its reply page.
		row(list, 2);
		AppDriver.waitFor(() -> "bob's first".equals(text(main, R.id.say_txt)));
	}

	@Test
	public void messageTableByKindSenderAndReadState() throws Exception {
		MessageDbAdapter db = new MessageDbAdapter(RuntimeEnvironment.getApplication()).open();
		// Five rows are seeded: four to receiver "1" from senders "7" and "8", and one to receiver
		// "2".
		db.insertMessage("2", 5, 1201, "{}", "7", "bob", "", "1", "old", 1000);
		db.insertMessage("2", 5, 1201, "{}", "7", "bob", "", "1", "new", 2000);
		db.insertMessage("2", 5, 1201, "{}", "8", "carol", "", "1", "hey", 1500);
		db.insertMessage("4", 1, 1100, "{}", "7", "bob", "", "1", "follow", 1200);
		db.insertMessage("2", 5, 1201, "{}", "7", "bob", "", "2", "for someone else", 3000);
		// the chat tab: one row per sender, his latest, latest sender first
		Cursor senders = db.queryRecentSenders("2", "1");
		assertEquals(2, senders.getCount());
		assertEquals("new", senders.getString(senders.getColumnIndex("content")));
		senders.moveToNext();
		assertEquals("carol", senders.getString(senders.getColumnIndex("sender_name")));
		senders.close();
		assertEquals(2, count(db.queryUnreadIdsBySender("7", "0", "2", "1")));
		// Three kind "2" rows to receiver "1" are unread: bob's two and carol's one.
		assertEquals(3, count(db.queryUnreadIds("2", "0", "1")));
		// reading bob marks all his rows to this receiver, of every kind
		assertTrue(db.markRead("7", "1"));
		assertEquals(0, count(db.queryUnreadIdsBySender("7", "0", "2", "1")) + count(db.queryUnreadIds("4", "0", "1")));
		// The row to receiver "2" stays unread after bob's rows to "1" are marked read.
		assertEquals(1, count(db.queryUnreadIds("2", "0", "2")));
		assertTrue(db.deleteByKind("4", "1"));
		assertTrue(db.deleteBySender("7", "1"));
		// Once kind "4" and bob's rows to "1" are deleted, only carol's "hey" remains for receiver
		// "1".
		assertEquals(1, count(db.queryMessages("2", "1")));
		assertEquals(1, count(db.queryMessages("2", "2")));
		db.helper.close();
	}
}
