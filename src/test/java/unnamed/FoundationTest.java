package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.AppDriver;
import standin.GameServer;

/** The shared foundation against the stand-in game server: register, base-URL fall-back, parsing. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
	/**
	 * Static because startServer starts it once for the class and stopServer stops it after the
	 * last test.
	 */
	private static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.full(0).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		AppDriver.pointAt(server.baseUrl());
	}

	@Test
	public void registerOfATakenNameIsRefused() {
		DiceGameApi api = new DiceGameApi();
		assertTrue(api.register("bob", "pass12", "imei", "test").Code > 0);
		ResponseObject.ResultCode again = api.register("bob", "other1", "imei", "test");
		assertTrue(again.Code <= 0);
		assertEquals("用户名已被注册", again.message);
	}

	@Test
	public void logonFallsBackToTheNextBaseUrlWhenTheFirstDoesNotAnswer() {
		server.register("carol", "pw1234");
		// Uses the live server's port under a path it does not serve, so the first entry fails and
		// logon has to take the second.
		String dead = "http://127.0.0.1:" + server.port() + "/gone/";
		KeyValueStore.getInstance().setValue("config", "url", dead + ";" + server.baseUrl());
		DiceGameApi.baseUrl = dead;
		// Reloads the URL list from config/url now that it has been written.
		DiceGameApi.refreshUrls();
		ResponseObject.User user = new DiceGameApi().logon(RuntimeEnvironment.getApplication(), "carol", "pw1234", "imei", "1.0", "test");
		assertTrue(user.Code > 0);
		assertEquals(server.baseUrl(), DiceGameApi.baseUrl);
	}

	@Test
	public void listAnswersAndNullAnswersParse() throws Exception {
		ResponseObject.FriendList list = new ResponseObject.FriendList().paser(new JSONObject(
				"{\"code\":1,\"focus_sum\":\"2\",\"data\":[{\"id\":\"7\",\"name\":\"dan\",\"online\":1},{\"id\":\"8\",\"name\":\"eve\"}]}"));
		assertEquals(1, list.Code);
		assertEquals(2, list.mList.size());
		assertEquals("dan", list.mList.get(0).pName);
		assertEquals(1, list.mList.get(0).fOnline);
		assertEquals("2", list.focusSum);

		// A null answer parses to Code 0 and an empty list, not a null one.
		ResponseObject.FriendList none = new ResponseObject.FriendList().paser(null);
		assertEquals(0, none.Code);
		assertNotNull(none.mList);
		assertEquals(0, none.mList.size());
	}

	@Test
	public void aListStillFreshInTheCacheIsAnsweredOnceFromTheCache() throws Exception {
		// a phone with its storage card in, where replies are cached, and a network
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CacheManager2.clear();
		GlobalApp.netStatus = true;
		List<PResponse> answers = new ArrayList<PResponse>();
		RequestCallback callback = new RequestCallback() {
			public void onCancel() {}
			public void onError() {}
			public void onFinish() {}
			public void onResponse(PResponse response, int requestCode) { answers.add(response); }
			public void onRetry() {}
			public void onStart() {}
		};
		// The first request fills the cache. The second, with the same request code 901, is
		// answered from the cache.
		new FansListRequest(callback, 901).execute("sid");
		AppDriver.waitFor(() -> answers.size() == 1);
		// Waiting for the tasks to end lets the cache write finish before the second request.
		AppDriver.awaitTasks();
		new FansListRequest(callback, 901).execute("sid");
		AppDriver.waitFor(() -> answers.size() == 2);
		AppDriver.awaitTasks();
		// Still two after all tasks ended: the cached answer was not followed by a second answer
		// from the network.
		assertEquals(2, answers.size());
		assertNotNull(answers.get(1));
	}
}
