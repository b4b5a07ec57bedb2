/*
 * Wraps the dice game's server calls. Each instance method builds form parameters: a "type"
 * action, usually with the session id. It sends them through the JsonApi helper or HttpUtils to
 * one of the static endpoint URLs, then copies reply fields into an AppEntity or a ResponseObject
 * type. The endpoint fields are built from baseUrl, so refreshUrls must run after baseUrl changes.
 * fetchMatch and the static pollSocketEvent decode the same event shapes, one over HTTP and one
 * over a socket session that all pollSocketEvent calls share. Most methods log failures and return
 * a default entity; fetchMatch, loadNotifications and pollSocketEvent pass most failures to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiceGameApi {
	/**
	 * baseUrls holds several bases separated by semicolons. Each endpoint field below is joined
	 * from baseUrl alone, once, when the class is initialized, so later changes to baseUrl do not
	 * reach them until refreshUrls runs. propsUrl and propsUseUrl end up with the same path.
	 */
	public static String baseUrl = "https://dice-api.example/interface/", baseUrls = "https://dice-api.example/interface/;https://dice-api2.example/interface/;https://dice-api3.example/interface/",
			userUrl = baseUrl + "user.php", qualifyUrl = baseUrl + "qualify.php", announceUrl = baseUrl + "announce.php", vsUrl = baseUrl + "vs.php", cycleUrl = baseUrl
					+ "cycle.php", finalUrl = baseUrl + "final.php", propsUrl = baseUrl + "props.php", messageUrl = baseUrl + "message.php", challengeUrl = baseUrl + "challenge.php", systemUrl = baseUrl
					+ "system.php", propsUseUrl = baseUrl + "props.php", notificationUrl = baseUrl + "notification.php", commentUrl = baseUrl + "comment.php", albumUrl = baseUrl + "album.php",
			integralUrl = baseUrl + "integral.php", configUrl = baseUrl + "config.php", questionUrl = baseUrl + "question.php", taskUrl = baseUrl + "task.php", luckyUrl = baseUrl + "lucky.php", eventUrl = baseUrl
					+ "event.php", poolUrl = baseUrl + "pool.php";

	/**
	 * Static and shared by every pollSocketEvent call. It is null until the first poll, which
	 * creates it, and it is replaced whenever the poller decides the link is stale.
	 */
	public static SocketConnection socketSession = null;

	/**
	 * Each DiceGameApi instance has its own helper; the static pollSocketEvent does not use it.
	 */
	private JsonApi requester = new JsonApi();

	/**
	 * Rebuilds every endpoint from the current baseUrl. Call it after assigning baseUrl, for
	 * example when switching to another entry of baseUrls; otherwise requests keep going to the
	 * old base. Each line must stay in step with the matching initializer in the field
	 * declaration.
	 */
	public static void refreshUrls() {
		userUrl = baseUrl + "user.php";
		qualifyUrl = baseUrl + "qualify.php";
		announceUrl = baseUrl + "announce.php";
		vsUrl = baseUrl + "vs.php";
		cycleUrl = baseUrl + "cycle.php";
		finalUrl = baseUrl + "final.php";
		propsUrl = baseUrl + "props.php";
		messageUrl = baseUrl + "message.php";
		challengeUrl = baseUrl + "challenge.php";
		systemUrl = baseUrl + "system.php";

		propsUseUrl = baseUrl + "props.php";
		notificationUrl = baseUrl + "notification.php";
		commentUrl = baseUrl + "comment.php";
		albumUrl = baseUrl + "album.php";
		integralUrl = baseUrl + "integral.php";
		configUrl = baseUrl + "config.php";
		questionUrl = baseUrl + "question.php";
		taskUrl = baseUrl + "task.php";
		luckyUrl = baseUrl + "lucky.php";
		eventUrl = baseUrl + "event.php";
		poolUrl = baseUrl + "pool.php";
	}

	/**
	 * user.php?type=logon
	 */
	public final ResponseObject.User logon(Context context, String name, String pass, String imei, String version, String channel) {
		// The platform value is the device brand and model joined by an underscore, for example
		// "BrandA" and "X1" give "BrandA_X1".
		String describe = Build.BRAND + "_" + Build.MODEL;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "logon"));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("pass", pass));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("platform", describe));
		params.add(new BasicNameValuePair("channel", channel));
		// logon is the only call here that uses the retrying request and needs a Context; all
		// other methods use the plain requestJson.
		JSONObject json = this.requester.requestJsonWithRetry(context, userUrl, params);
		ResponseObject.User entity = new ResponseObject.User();
		// The reply is handed whole to ResponseObject.User, which does its own field mapping; this
		// method does not look at the code.
		entity.paser(json);
		return entity;
	}

	/**
	 * user.php?type=logout
	 */
	public final AppEntity logout(String sid, String name, String pass, String imei) {
		// logout sends the credentials again along with the session id.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "logout"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("pass", pass));
		params.add(new BasicNameValuePair("imei", imei));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
			// The reply's sid is stored, so a caller can read the session value the server returns
			// after logout.
			entity.setSid(json.optString("sid"));
		} catch (Exception e) {
			// On any failure the entity keeps its initial values, so a caller sees the default
			// code rather than an exception.
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=register
	 */
	public final ResponseObject.ResultCode register(String name, String pass, String imei, String channel) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "register"));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("pass", pass));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("channel", channel));
		ResponseObject.ResultCode entity = new ResponseObject.ResultCode();
		// There is no try block here, unlike most methods, so whatever requestJson or paser throws
		// reaches the caller.
		entity.paser(requester.requestJson(userUrl, params));
		return entity;
	}

	/**
	 * user.php?type=detail&sid=
	 */
	public final ResponseObject.User loadUserDetail(String sid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "detail"));
		params.add(new BasicNameValuePair("sid", sid));
		ResponseObject.User entity = new ResponseObject.User();
		// Same as register: no local catch, and parsing is left to ResponseObject.User.
		entity.paser(requester.requestJson(userUrl, params));
		return entity;
	}

	/**
	 * user.php?type=setinfo&sid=&name=&data=
	 */
	public final AppEntity updateInfo(String sid, String name, String data) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "setinfo"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("data", data));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=detail&id=&sid=
	 */
	public final AppEntity loadUserProfile(String id, String sid) {
		// Uses the same "detail" action as loadUserDetail, but adds the target user's id and maps
		// the reply by hand into an AppEntity.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "detail"));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			// Only a positive code fills the entity. The code itself is never stored, so a refused
			// request shows up only as unset fields.
			if (json.optInt("code") > 0) {
				// If the reply has no "data" object, optJSONObject gives null and the next line
				// throws a NullPointerException. The catch below handles it, and the entity is
				// returned with nothing set.
				json = json.optJSONObject("data");
				entity.setUid(json.optString("id"));
				entity.setName(json.optString("name"));
				entity.setUrl(json.optString("logo"));
				entity.setMood(json.optString("mood"));
				entity.setProvince(json.optString("province"));
				entity.setCity(json.optString("city"));
				// The balance shown for a profile comes from the reply's "profit" key.
				entity.setBalance(json.optString("profit"));
				entity.setSex(json.optInt("sex"));
				entity.setBirthday(json.optString("birthday"));
				entity.setBar(json.optString("bar"));
				entity.setWin(json.optString("win"));
				entity.setSum(json.optString("sum"));
				entity.setHeight(json.optString("height"));
				entity.setInterest(json.optString("interest"));
				entity.setProfession(json.optString("profession"));
				entity.setFriendship(json.optInt("frendship"));
				entity.setStrength(json.optString("strength"));
				// These profile fields have no setters and are written directly on the entity.
				entity.lost = json.optString("lost");
				entity.degree = json.optString("degree");
				entity.income = json.optString("income");
				entity.star = json.optString("star");
				entity.image = json.optString("image");
				entity.marriage = json.optString("marriage");
				entity.confessions = json.optString("confessions");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * integral.php?type=player_info&user=
	 */
	public final ResponseObject.AwardsMatchRecord loadPlayerInfo(String uid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "player_info"));
		// This call identifies the player by user id, not by session id.
		params.add(new BasicNameValuePair("user", uid));
		ResponseObject.AwardsMatchRecord entity = new ResponseObject.AwardsMatchRecord();
		try {
			// A failure inside paser is logged and the entity is returned as far as it was filled.
			entity.paser(requester.requestJson(integralUrl, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * integral.php?type=apply
	 */
	public final AppEntity applyForMatch(String sid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "apply"));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(integralUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * announce.php?type=match&sid=
	 */
	public final AppEntity fetchMatch(String sid) throws ConnectTimeoutException, SocketTimeoutException, Exception {
		// The declared exception types only tell the caller what may arrive. In practice every
		// failure other than a JSONException is rethrown from the catch below.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "match"));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(announceUrl, params);
			// mode and type are read from the top level of the reply; the event's payload sits
			// under "data".
			entity.setMode(json.optInt("mode"));
			entity.setType(json.optInt("type"));
			// Only modes 1, 2, 3 and any mode above 100 are decoded. With mode 4, for example, the
			// entity carries just mode and type.
			if (entity.getMode() == 1 || entity.getMode() == 2 || entity.getMode() == 3 || entity.getMode() > 100) {

				// Type 1 copies five die values n1 to n5 into indices 0 to 4 of diceNumber. That
				// array must therefore have at least five slots, or an index exception reaches the
				// caller. The same holds for type 3 below.
				if (entity.getType() == 1) {
					json = json.optJSONObject("data");
					entity.setId(json.optString("u"));
					entity.getDiceNumber()[0] = json.optInt("n1");
					entity.getDiceNumber()[1] = json.optInt("n2");
					entity.getDiceNumber()[2] = json.optInt("n3");
					entity.getDiceNumber()[3] = json.optInt("n4");
					entity.getDiceNumber()[4] = json.optInt("n5");
					entity.setFirst(json.optInt("first"));
					entity.setVsid(json.optString("vs"));
					entity.setNumber(json.optString("r"));
					entity.setWin(json.optString("win"));
					entity.setLose(json.optString("lose"));
				} else if (entity.getType() == 2 || entity.getType() == 4 || entity.getType() == 5) {
					json = json.optJSONObject("data");
					entity.setQuantity(json.optString("quantity"));
					entity.setNumber(json.optString("number"));
					entity.setZhai(json.optInt("zhai"));
					entity.setVsid(json.optString("vs"));
				} else if (entity.getType() == 3) {
					// Type 3 carries the result of an opening: the winner, the real value and the
					// five dice.
					json = json.optJSONObject("data");
					entity.setWinner(json.optInt("winner"));
					entity.setReal(json.optString("real"));
					entity.getDiceNumber()[0] = json.optInt("n1");
					entity.getDiceNumber()[1] = json.optInt("n2");
					entity.getDiceNumber()[2] = json.optInt("n3");
					entity.getDiceNumber()[3] = json.optInt("n4");
					entity.getDiceNumber()[4] = json.optInt("n5");
					// The "still" flag is stored in code, so after a type 3 event code is not a
					// request status. Zero means the final fields below are present.
					entity.setCode(json.optInt("still"));
					if (entity.getCode() == 0) {
						entity.setId(json.optString("final"));
						entity.setSum(json.optString("scores"));
						entity.setNumber(json.optString("rank"));
						// Unlike openVs and pollSocketEvent, this path always reads the scores,
						// rank and score layout; it has no plan or fact variant.
						entity.setCount(json.optString("score"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that is not JSON counts as no news; every other failure (timeouts included)
			// goes to the caller.
			if (!(e instanceof JSONException)) {
				throw e;
			}
		}
		return entity;
	}

	/**
	 * vs.php?type=shout&quantity=&number=&zhai=&vs=&sid=
	 */
	public final AppEntity shout(String quantity, String number, String zhai, String vs, String sid) {
		// All shout values are sent as given strings; nothing is checked or converted here.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "shout"));
		params.add(new BasicNameValuePair("quantity", quantity));
		params.add(new BasicNameValuePair("number", number));
		params.add(new BasicNameValuePair("zhai", zhai));
		params.add(new BasicNameValuePair("vs", vs));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(vsUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * vs.php?type=open&vs=&sid=
	 */
	public final AppEntity openVs(String vs, String sid, int type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "open"));
		params.add(new BasicNameValuePair("vs", vs));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(vsUrl, params);
			entity.setCode(json.optInt("code"));
			// If "data" is missing, the next line throws a NullPointerException, which is caught
			// below. The entity then keeps the code it already got and nothing else.
			json = json.optJSONObject("data");
			entity.setWinner(json.optInt("winner"));
			entity.setReal(json.optString("real"));
			entity.getDiceNumber()[0] = json.optInt("n1");
			entity.getDiceNumber()[1] = json.optInt("n2");
			entity.getDiceNumber()[2] = json.optInt("n3");
			entity.getDiceNumber()[3] = json.optInt("n4");
			entity.getDiceNumber()[4] = json.optInt("n5");
			// Here the flag goes to still, while fetchMatch and pollSocketEvent put the same key
			// into code. Callers of openVs must read getStill.
			entity.setStill(json.optInt("still"));
			if (entity.getStill() == 0) {
				entity.setId(json.optString("final"));
				// Type 4 reads plan, fact, times and vs. Type 1 reads scores, rank and score. Any
				// other type, for example 2, leaves those fields unset even when the game has
				// ended.
				if (type == 4) {
					entity.setSum(json.optString("plan"));
					entity.setNumber(json.optString("fact"));
					entity.setCount(json.optString("times"));
					entity.setVsid(json.optString("vs"));
				} else if (type == 1) {
					entity.setSum(json.optString("scores"));
					entity.setNumber(json.optString("rank"));
					entity.setCount(json.optString("score"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * vs.php?type=breaks&sid=
	 */
	public final AppEntity breakVs(String sid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "breaks"));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(vsUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * challenge.php?type=no_continue&sid=&vs=
	 */
	public final AppEntity declineContinue(String sid, String vs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "no_continue"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("vs", vs));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(challengeUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=setpass&old=&new=&sid=
	 */
	public final AppEntity changePassword(String sid, String oldPass, String newPass) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "setpass"));
		params.add(new BasicNameValuePair("old", oldPass));
		params.add(new BasicNameValuePair("new", newPass));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * message.php?type=lists&conversation=&sid=&page=&size=
	 */
	public final List<AppEntity> loadMessages(String sid, String conversation, int page) {
		// The page size is fixed at 50. The page number is sent as its decimal string, so page 3
		// becomes "3".
		String size = "50";
		String current = page + "";
		List<AppEntity> resultList = new ArrayList<AppEntity>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "lists"));
		params.add(new BasicNameValuePair("conversation", conversation));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("page", current));
		params.add(new BasicNameValuePair("size", size));
		try {
			// This call skips the requester and posts through HttpUtils. It expects a bare JSON
			// array of messages, not an object with a code.
			JSONArray json = new JSONArray(HttpUtils.postForm(messageUrl, params, 10000));
			for (int i = 0; i < json.length(); i++) {
				AppEntity entity = new AppEntity();
				// An array entry that is not an object yields null. The next line then throws, and
				// the generic catch ends the loop, returning the messages parsed so far.
				JSONObject temp = json.optJSONObject(i);
				entity.setId(temp.optString("id"));
				entity.setUid(temp.optString("sender"));
				entity.setName(temp.optString("sender_name"));
				entity.setUrl(temp.optString("logo"));
				entity.setMessage(temp.optString("content"));
				entity.setTime(temp.optString("time"));
				entity.setType(temp.optInt("type"));
				entity.setRead(temp.optInt("read"));
				resultList.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * message.php?type=send&sid=&user=&content=
	 */
	public final AppEntity sendMessage(String sid, String user, String content) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "send"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("user", user));
		params.add(new BasicNameValuePair("content", content));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(messageUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * pool.php?type=popup&sid=
	 */
	public final List<ResponseObject.MyNotification> loadNotifications(String sid) throws ConnectTimeoutException, SocketTimeoutException, Exception {
		// Unlike the other list loader, failures are not hidden here: the catch below logs and
		// rethrows.
		List<ResponseObject.MyNotification> resultList = new ArrayList<ResponseObject.MyNotification>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "popup"));
		params.add(new BasicNameValuePair("sid", sid));
		try {
			JSONObject json = requester.requestJson(poolUrl, params);
			int code = json.optInt("code");
			// Code 1 yields one notification per element of "data", each tagged with the code. Any
			// other code yields a single placeholder that carries only that code. The list is
			// therefore never empty when the method returns normally.
			if (code == 1) {
				// A missing "data" array makes array null, and the loop condition throws; that
				// failure is rethrown to the caller.
				JSONArray array = json.optJSONArray("data");
				for (int index = 0; index < array.length(); index++) {
					ResponseObject.MyNotification notification = new ResponseObject.MyNotification();
					JSONObject item = array.optJSONObject(index);
					notification.nType = item.optInt("type");
					notification.kind = item.optString("kind");
					notification.lContent = item.optString("content");
					notification.nJumpId = item.optInt("jump");
					notification.nJumpData = item.optString("jump_data");
					// The time is read as a long; a missing or non-numeric value gives 0.
					notification.nDate = item.optLong("time");
					notification.pUid = item.optString("sender_uid");
					notification.pName = item.optString("sender_name");
					notification.pLogo = item.optString("sender_logo");
					notification.Code = code;
					resultList.add(notification);
				}
			} else {
				ResponseObject.MyNotification notification = new ResponseObject.MyNotification();
				notification.Code = code;
				resultList.add(notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return resultList;
	}

	/**
	 * Each poll sends "_" over the shared socket session and reads one reply line. That line is
	 * decoded like fetchMatch's reply, with eventType choosing the end-of-game fields as openVs's
	 * type does. JSON errors give an empty entity; other failures are rethrown. The session
	 * reference is static, so concurrent callers share and replace it.
	 */
	public static AppEntity pollSocketEvent(int eventType) throws Exception {
		AppEntity entity = new AppEntity();
		try {
			// Open a new socket when there is none or the current one is older than 5 seconds
			if (socketSession == null || System.currentTimeMillis() - socketSession.lastActivityTime > 5000) {
				if (socketSession != null) {
					// The stale session is closed before a fresh one takes its place.
					socketSession.close();
				}
				SocketConnection connection = new SocketConnection();
				// The new session is published before connecting, so a failed connect still leaves
				// a session object for the next poll to find, age-check and replace.
				socketSession = connection;
				connection.close();
				try {
					connection.socket = new Socket();
					// Socket.connect with a 5000 ms connect timeout. Keep-alive is set only after
					// the connect succeeds.
					connection.socket.connect(new InetSocketAddress("dice-api2.example", 2000), 5000);
					connection.socket.setKeepAlive(true);
					if (connection.socket != null && !connection.socket.isClosed() && connection.socket.isConnected()) {
						// The writer is created with auto-flush, which flushes on println. The
						// reader decodes with the platform's default charset because no charset is
						// given.
						connection.writer = new PrintWriter(connection.socket.getOutputStream(), true);
						connection.reader = new BufferedReader(new InputStreamReader(connection.socket.getInputStream()));
					}
				} catch (Exception e) {
					// On a connect failure the socket is dropped, and the writer and reader stay
					// unset. The bind message below is still attempted on this session.
					connection.socket = null;
				}
				// Each new connection first binds itself to the current user id with
				// {"operate":"bind","user":<uid>}, before any poll message goes out.
				JSONObject bind = new JSONObject();
				bind.put("operate", "bind");
				bind.put("user", GlobalApp.getuid());
				socketSession.send(bind.toString());
			}

			String receiveData = null;
			if (socketSession != null) {
				// "_" is the poll request. Each call sends it once and waits in receive for the
				// reply.
				socketSession.send("_");
				receiveData = socketSession.receive();
				if (receiveData != null) {
					Log.v("socket", receiveData);
				}
			}
			if (receiveData == null) {
				// No line: the link is gone. The next poll closes it and opens a new one; this one
				// is "nothing new" (new JSONObject(null) would throw before the poller's pause).
				if (socketSession != null) {
					socketSession.lastActivityTime = 0;
				}
				return entity;
			}
			// A reply that is not JSON throws a JSONException. The first catch below swallows it,
			// and the caller gets the still-empty entity.
			JSONObject json = new JSONObject(receiveData);
			entity.setMode(json.optInt("mode"));
			entity.setType(json.optInt("type"));

			// The same mode filter as fetchMatch: only modes 1, 2, 3 and above 100 are decoded.
			if (entity.getMode() == 1 || entity.getMode() == 2 || entity.getMode() == 3 || entity.getMode() > 100) {

				if (entity.getType() == 1) {
					json = json.optJSONObject("data");
					entity.setId(json.optString("u"));
					entity.getDiceNumber()[0] = json.optInt("n1");
					entity.getDiceNumber()[1] = json.optInt("n2");
					entity.getDiceNumber()[2] = json.optInt("n3");
					entity.getDiceNumber()[3] = json.optInt("n4");
					entity.getDiceNumber()[4] = json.optInt("n5");
					entity.setFirst(json.optInt("first"));
					entity.setVsid(json.optString("vs"));
					entity.setNumber(json.optString("r"));
					entity.setWin(json.optString("win"));
					entity.setLose(json.optString("lose"));
				} else if (entity.getType() == 2 || entity.getType() == 4 || entity.getType() == 5) {
					json = json.optJSONObject("data");
					entity.setQuantity(json.optString("quantity"));
					entity.setNumber(json.optString("number"));
					entity.setZhai(json.optInt("zhai"));
					entity.setVsid(json.optString("vs"));
				} else if (entity.getType() == 6 || entity.getType() == 7) {
					// the system opened for you / the other fled: the round they belong to
					entity.setVsid(json.optJSONObject("data").optString("vs"));
				} else if (entity.getType() == 3) {
					json = json.optJSONObject("data");
					entity.setWinner(json.optInt("winner"));
					entity.setReal(json.optString("real"));
					entity.getDiceNumber()[0] = json.optInt("n1");
					entity.getDiceNumber()[1] = json.optInt("n2");
					entity.getDiceNumber()[2] = json.optInt("n3");
					entity.getDiceNumber()[3] = json.optInt("n4");
					entity.getDiceNumber()[4] = json.optInt("n5");
					entity.setCode(json.optInt("still"));
					if (entity.getCode() == 0) {
						entity.setId(json.optString("final"));
						// eventType plays the role of openVs's type: 4 selects plan, fact, times
						// and vs, and 1 selects scores, rank and score.
						if (eventType == 4) {
							entity.setSum(json.optString("plan"));
							entity.setNumber(json.optString("fact"));
							entity.setCount(json.optString("times"));
							entity.setVsid(json.optString("vs"));
						} else if (eventType == 1) {
							entity.setSum(json.optString("scores"));
							entity.setNumber(json.optString("rank"));
							entity.setCount(json.optString("score"));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return entity;
	}

	/**
	 * challenge.php?type=next&sid=
	 */
	public final AppEntity nextRound(String sid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "next"));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(challengeUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * challenge.php?type=accept&sid=&user=&gold=
	 */
	public final AppEntity acceptChallenge(String sid, String user, String amount) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "accept"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("user", user));
		// The amount is sent under the form key "gold".
		params.add(new BasicNameValuePair("gold", amount));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(challengeUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * challenge.php?type=reject&sid=&user=
	 */
	public final AppEntity rejectChallenge(String sid, String user) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "reject"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("user", user));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(challengeUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * props.php?type=free&sid=&props=
	 */
	public final AppEntity useFreeProps(String sid, String props) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "free"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("props", props));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(propsUseUrl, params);
			// The reply code is stored as a string in count, not in code. Callers of useFreeProps
			// must read getCount to see the outcome.
			entity.setCount(json.optString("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=email_bind&sid=
	 */
	public final AppEntity bindEmail(String sid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "email_bind"));
		params.add(new BasicNameValuePair("sid", sid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=email_code&email=&sid=
	 */
	public final AppEntity sendEmailCode(String sid, String email) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "email_code"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("email", email));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=get_pass&email=
	 */
	public final AppEntity requestPasswordReset(String email) {
		// A password reset needs only the email; no session id is sent.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "get_pass"));
		params.add(new BasicNameValuePair("email", email));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * user.php?type=addfriend or type=delfriend, with sid and friend
	 */
	public final AppEntity changeFriend(String sid, int type, String uid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Type 1 sends addfriend and type 2 sends delfriend. Any other value sends no type
		// parameter at all, but the request is still made.
		if (type == 1) {// 申请
			params.add(new BasicNameValuePair("type", "addfriend"));
		} else if (type == 2) {// 删除
			params.add(new BasicNameValuePair("type", "delfriend"));
		}
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("friend", uid));
		AppEntity entity = new AppEntity();
		try {
			JSONObject json = requester.requestJson(userUrl, params);
			entity.setCode(json.optInt("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}
}
