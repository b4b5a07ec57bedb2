/*
 * Stand-in for the game's server (a plain stand-in, not the real service): an in-memory HTTP server that
 * answers the app's form posts to <base>/<name>.php with type=..., from what was posted and stored, with the
 * JSON keys that ResponseObject and DiceGameApi read. Started by the tests and by the start command.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameServer {

	/** One registered account. */
	public static final class Account {
		public final int id;
		public final String name;
		public String pass, email = "", sid;
		public int gold = 1000, ingot = 0;
		public final Map<String, String> info = new HashMap<String, String>();
		/** Notifications waiting for this account's next pool.php popup poll. */
		public final List<JSONObject> inbox = new ArrayList<JSONObject>();
		/** The props this account owns, by prop id: the prop's keys as props.php answers them, "count" the number held. */
		public final Map<String, JSONObject> props = new LinkedHashMap<String, JSONObject>();

		Account(int id, String name, String pass) {
			this.id = id;
			this.name = name;
			this.pass = pass;
		}
	}

	/** One request as the areas see it: the php name, its type, the form fields, uploaded files and the caller. */
	public static final class Request {
		public final String php, type;
		public final Map<String, String> form;
		public final Map<String, byte[]> files;
		public final Account me;

		Request(String php, String type, Map<String, String> form, Map<String, byte[]> files, Account me) {
			this.php = php;
			this.type = type;
			this.form = form;
			this.files = files;
			this.me = me;
		}

		public String get(String name) {
			return form.getOrDefault(name, "");
		}
	}

	/** A part of the server: answers the requests it knows, null for the others. */
	public interface Area {
		JSONObject answer(GameServer server, Request r) throws Exception;
	}

	private final List<Area> areas = new ArrayList<Area>();
	private final HttpServer http;
	private final Map<String, Account> byName = new LinkedHashMap<String, Account>();
	private final Map<String, Account> bySid = new HashMap<String, Account>();
	private int nextId = 10001;

	public GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
	}

	/** Adds a part of the server; each area answers the php files of its own jobs. */
	public GameServer with(Area area) {
		areas.add(area);
		return this;
	}

	/** The area of this class, for a test or the start command to fill or read what it stores. */
	public <T extends Area> T area(Class<T> type) {
		for (Area a : areas) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	/** The server's areas, in the order added. */
	public List<Area> areas() {
		return areas;
	}

	/** The whole server: the account core and every area. */
	public static GameServer full(int port) throws IOException {
		return new GameServer(port).with(new AccountArea()).with(new GameArea()).with(new SocialArea()).with(new ProfileArea()).with(new ShopArea());
	}

	public GameServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL that the app's setting config/url takes. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/interface/";
	}

	public synchronized Account account(String id) {
		for (Account a : byName.values()) {
			if (String.valueOf(a.id).equals(id)) {
				return a;
			}
		}
		return null;
	}

	public synchronized List<Account> accounts() {
		return new ArrayList<Account>(byName.values());
	}

	/** Queues a notification for the account's next popup poll (keys as pool.php popup answers them). */
	public synchronized void post(Account to, int type, String kind, String content, Account sender) throws Exception {
		to.inbox.add(new JSONObject().put("type", type).put("kind", kind).put("content", content).put("jump", 0).put("jump_data", "{}")
				.put("time", System.currentTimeMillis()).put("sender_uid", sender == null ? "0" : String.valueOf(sender.id))
				.put("sender_name", sender == null ? "" : sender.name).put("sender_logo", ""));
	}

	public synchronized Account register(String name, String pass) {
		Account a = new Account(nextId++, name, pass);
		byName.put(name, a);
		return a;
	}

	/** Uploaded pictures by file name, served as they were stored at baseUrl() + "photo/" + name. */
	public final Map<String, byte[]> photos = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] photo = path.startsWith("/interface/photo/") ? photos.get(path.substring("/interface/photo/".length())) : null;
		if (photo != null) {
			ex.getResponseHeaders().set("Content-Type", "image/jpeg");
			ex.sendResponseHeaders(200, photo.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(photo);
			}
			return;
		}
		byte[] raw = ex.getRequestBody().readAllBytes();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = contentType != null && contentType.startsWith("multipart/form-data")
				? multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), files)
				: parse(new String(raw, StandardCharsets.UTF_8));
		if (ex.getRequestURI().getRawQuery() != null) {
			form.putAll(parse(ex.getRequestURI().getRawQuery()));
		}
		JSONObject answer = null;
		if (path.startsWith("/interface/") && path.endsWith(".php")) {
			String php = path.substring("/interface/".length(), path.length() - 4);
			try {
				answer = answer(php, form.getOrDefault("type", ""), form, files);
			} catch (Exception e) {
				answer = null;
			}
		}
		byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	synchronized JSONObject answer(String php, String type, Map<String, String> f, Map<String, byte[]> files) throws Exception {
		Account me = bySid.get(f.getOrDefault("sid", ""));
		Request request = new Request(php, type, f, files, me);
		for (Area area : areas) {
			JSONObject a = area.answer(this, request);
			if (a != null) {
				return a;
			}
		}
		switch (php + "." + type) {
		case "user.logon": {
			String name = f.getOrDefault("name", "");
			Account a = name.isEmpty() ? register("guest" + nextId, "") : byName.get(name);
			if (a == null) {
				return result(-1, "用户不存在");
			}
			if (!a.pass.equals(f.getOrDefault("pass", ""))) {
				return result(-2, "密码错误");
			}
			a.sid = UUID.randomUUID().toString().replace("-", "");
			bySid.put(a.sid, a);
			return result(1, "登录成功").put("sid", a.sid).put("data", user(a));
		}
		case "user.register": {
			String name = f.getOrDefault("name", "");
			if (name.isEmpty() || byName.containsKey(name)) {
				return result(-1, "用户名已被注册");
			}
			register(name, f.getOrDefault("pass", ""));
			return result(1, "注册成功");
		}
		case "user.detail":
			if (me == null) {
				return result(-9, "请先登录");
			}
			Account who = f.containsKey("id") ? account(f.get("id")) : me;
			return who == null ? result(-1, "用户不存在") : result(1, "").put("sid", me.sid).put("data", user(who));
		case "user.logout":
			if (me != null) {
				bySid.remove(me.sid);
				me.sid = null;
			}
			return result(1, "").put("sid", "");
		case "pool.popup": {
			if (me == null) {
				return result(-9, "请先登录");
			}
			JSONArray data = new JSONArray(me.inbox);
			me.inbox.clear();
			return result(1, "").put("data", data);
		}
		case "user.get_pass": {
			String email = f.getOrDefault("email", "");
			for (Account a : byName.values()) {
				if (email.equals(a.email)) {
					return result(1, "");
				}
			}
			return result(-2, "邮箱不存在");
		}
		default:
			return null;
		}
	}

	public static JSONObject user(Account a) throws Exception {
		JSONObject u = new JSONObject().put("id", String.valueOf(a.id)).put("name", a.name).put("sid", a.sid == null ? "" : a.sid)
				.put("email", a.email).put("sex", 0).put("logo", "").put("mood", "").put("age", "").put("city", "").put("province", "")
				.put("min_gold", a.gold); // the most he can be challenged for: his gold
		for (Map.Entry<String, String> e : a.info.entrySet()) {
			u.put(e.getKey(), e.getValue());
		}
		return u;
	}

	public static JSONObject result(int code, String message) throws Exception {
		return new JSONObject().put("code", code).put("message", message);
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	/** Reads a multipart/form-data body: text parts into the form, file parts into files. */
	private static Map<String, String> multipart(byte[] raw, String boundary, Map<String, byte[]> files) {
		Map<String, String> m = new HashMap<String, String>();
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (head < 0 || nameAt < 0 || nameAt > head) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (part.substring(0, head).contains("filename=")) {
				files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				m.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}
}
