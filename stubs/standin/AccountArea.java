/*
 * Part of the stand-in game server (see GameServer): account, settings, version, config and error reports .
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountArea implements GameServer.Area {
	/** The switches of SettingsPage that the server keeps per account (user.php config / set_config); "1" = allowed. */
	static final String[] SWITCHES = { "allow_challenge_vip", "allow_challenge_real", "allow_challenge_other", "allow_chat_vip",
			"allow_chat_real", "allow_chat_other" };

	/** The newest version of the app on offer (system.php version); 0 = none published. */
	public int verCode;
	public String verName = "", verInfo = "";
	/** The update package, served at /update.apk by downloads(port). */
	public byte[] apk;
	/** Error reports as posted (system.php error): the form fields. */
	public final List<Map<String, String>> errors = new ArrayList<Map<String, String>>();
	/** What each user.php logout carried ("name:pass"; the core ends the session), and how often the version was asked for. */
	public final List<String> logouts = new ArrayList<String>();
	public int versionChecks;
	/** Mail the server "sent": address -> the last text sent there (the reset code of user.php email_code). */
	public final Map<String, String> mails = new HashMap<String, String>();

	private final Map<Integer, Map<String, String>> switches = new HashMap<Integer, Map<String, String>>();
	private final Map<Integer, String[]> pendingCode = new HashMap<Integer, String[]>();
	/** Config entries (config.php lists): {section, key, value, time}. */
	private final List<String[]> configs = new ArrayList<String[]>();
	private long configTime = 0;
	private final Random random = new Random();

	/** Publishes a config entry; the app gets it with its next config.php lists (entries newer than its stored time). */
	public synchronized void setConfig(String section, String key, String value) {
		configs.removeIf(c -> c[0].equals(section) && c[1].equals(key));
		// Stamped with the clock (strictly rising), so an entry is newer than any time an app stored before.
		configTime = Math.max(configTime + 1, System.currentTimeMillis());
		configs.add(new String[] { section, key, value, String.valueOf(configTime) });
	}

	/** Offers a new version of the app with its package. */
	public synchronized void publish(int code, String name, String info, byte[] apk) {
		this.verCode = code;
		this.verName = name;
		this.verInfo = info;
		this.apk = apk;
	}

	/** Serves the update package on this port at /update.apk (the app fetches http://downloads.example/update.apk). */
	public HttpServer downloads(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/update.apk", ex -> {
			byte[] body = apk;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		http.start();
		return http;
	}

	@Override
	public synchronized JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		GameServer.Account me = r.me;
		switch (r.php + "." + r.type) {
		case "user.logout":
			logouts.add(r.get("name") + ":" + r.get("pass"));
			return null;
		case "system.version":
			versionChecks++;
			return GameServer.result(1, "").put("data",
					new JSONObject().put("ver_code", verCode).put("ver_name", verName).put("ver_info", verInfo));
		case "system.error": {
			Map<String, String> report = new HashMap<String, String>(r.form);
			errors.add(report);
			return GameServer.result(1, "");
		}
		case "config.lists": {
			long since = parseLong(r.get("time"));
			JSONArray data = new JSONArray();
			for (String[] c : configs) {
				if (Long.parseLong(c[3]) > since) {
					data.put(new JSONObject().put("section", c[0]).put("key", c[1]).put("value", c[2]));
				}
			}
			return GameServer.result(1, "").put("time", String.valueOf(configTime)).put("data", data);
		}
		case "user.config": {
			if (me == null) {
				return GameServer.result(-9, "请先登录");
			}
			JSONObject data = new JSONObject();
			for (String name : SWITCHES) {
				data.put(name, switchesOf(me).getOrDefault(name, "1"));
			}
			return GameServer.result(1, "").put("data", data);
		}
		case "user.set_config":
			if (me == null) {
				return GameServer.result(-9, "请先登录");
			}
			if (!java.util.Arrays.asList(SWITCHES).contains(r.get("name"))) {
				return GameServer.result(-1, "设置项不存在");
			}
			switchesOf(me).put(r.get("name"), "1".equals(r.get("data")) ? "1" : "0");
			return GameServer.result(1, "设置已保存");
		case "user.email_bind":
			if (me == null) {
				return GameServer.result(-9, "请先登录");
			}
			return GameServer.result(me.email.isEmpty() ? 0 : 1, "");
		case "user.email_code": {
			if (me == null) {
				return GameServer.result(-9, "请先登录");
			}
			String email = r.get("email");
			for (GameServer.Account a : server.accounts()) {
				if (a != me && email.equals(a.email)) {
					return GameServer.result(-2, "该邮箱已被其他账号绑定");
				}
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			pendingCode.put(me.id, new String[] { email, code });
			mails.put(email, code);
			return GameServer.result(1, "验证码已发送到邮箱");
		}
		case "user.setpass": {
			if (me == null) {
				return GameServer.result(-2, "请先登录");
			}
			String old = r.get("old");
			String[] pending = pendingCode.get(me.id);
			boolean byCode = pending != null && pending[1].equals(old);
			if (!byCode && !me.pass.equals(old)) {
				return GameServer.result(-4, "旧密码错误");
			}
			if (byCode) {
				// The code proves the address: it is bound to the account from now on.
				me.email = pending[0];
				pendingCode.remove(me.id);
			}
			me.pass = r.get("new");
			return GameServer.result(1, "密码已修改");
		}
		default:
			return null;
		}
	}

	private Map<String, String> switchesOf(GameServer.Account a) {
		return switches.computeIfAbsent(a.id, k -> new HashMap<String, String>());
	}

	private static long parseLong(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
