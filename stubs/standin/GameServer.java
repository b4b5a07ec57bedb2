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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class GameServer {

	/** One registered account. */
	public static final class Account {
		public final int id;
		public final String name;
		public String pass, email = "", sid;
		public final Map<String, String> info = new HashMap<String, String>();

		Account(int id, String name, String pass) {
			this.id = id;
			this.name = name;
			this.pass = pass;
		}
	}

	private final HttpServer http;
	private final Map<String, Account> byName = new LinkedHashMap<String, Account>();
	private final Map<String, Account> bySid = new HashMap<String, Account>();
	private int nextId = 10001;

	public GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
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

	public synchronized Account register(String name, String pass) {
		Account a = new Account(nextId++, name, pass);
		byName.put(name, a);
		return a;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (ex.getRequestURI().getRawQuery() != null) {
			form.putAll(parse(ex.getRequestURI().getRawQuery()));
		}
		JSONObject answer = null;
		if (path.startsWith("/interface/") && path.endsWith(".php")) {
			String php = path.substring("/interface/".length(), path.length() - 4);
			try {
				answer = answer(php, form.getOrDefault("type", ""), form);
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

	private synchronized JSONObject answer(String php, String type, Map<String, String> f) throws Exception {
		Account me = bySid.get(f.getOrDefault("sid", ""));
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
			Account who = f.containsKey("id") ? byId(f.get("id")) : me;
			return who == null ? result(-1, "用户不存在") : result(1, "").put("sid", me.sid).put("data", user(who));
		case "user.logout":
			if (me != null) {
				bySid.remove(me.sid);
				me.sid = null;
			}
			return result(1, "").put("sid", "");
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

	private Account byId(String id) {
		for (Account a : byName.values()) {
			if (String.valueOf(a.id).equals(id)) {
				return a;
			}
		}
		return null;
	}

	private static JSONObject user(Account a) throws Exception {
		JSONObject u = new JSONObject().put("id", String.valueOf(a.id)).put("name", a.name).put("sid", a.sid == null ? "" : a.sid)
				.put("email", a.email).put("sex", 0).put("logo", "").put("mood", "").put("age", "").put("city", "").put("province", "");
		for (Map.Entry<String, String> e : a.info.entrySet()) {
			u.put(e.getKey(), e.getValue());
		}
		return u;
	}

	private static JSONObject result(int code, String message) throws Exception {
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

	/** Runs the server alone: java standin.GameServer [port] */
	public static void main(String[] args) throws Exception {
		GameServer s = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("stand-in game server at " + s.baseUrl());
	}
}
