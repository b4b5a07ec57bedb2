/*
 * Part of the stand-in game server (see GameServer): own profile, profile editing, photos, albums and video check .
 * State lives in memory: the answered profile items and edited fields go to Account.info under the keys user.php detail
 * answers (income, interest, city, birthday, ...); uploaded photos are kept with their kind (1 personal, 0 other,
 * 2 video check) and served at baseUrl()/photo/albumN.jpg; each user's score of a photo is kept with its time.
 * There is no reviewer: a video check photo (kind 2) marks its owner as checked at once.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileArea implements GameServer.Area {
	/** One uploaded photo. */
	private static final class Photo {
		final int id;
		final GameServer.Account owner;
		final String kind;
		/** Voter id -> his score and its time, in the order scored. */
		final Map<Integer, String[]> scores = new LinkedHashMap<Integer, String[]>();

		Photo(int id, GameServer.Account owner, String kind) {
			this.id = id;
			this.owner = owner;
			this.kind = kind;
		}
	}

	/** One editable profile item (question.php): the user.php key it fills, how it is answered. */
	private static final class Question {
		final String key, title;
		final int type, length;
		final List<String> options;

		Question(String key, String title, int type, int length, String... options) {
			this.key = key;
			this.title = title;
			this.type = type;
			this.length = length;
			this.options = Arrays.asList(options);
		}
	}

	/** Question ids as the profile rows ask them; 7 (province,city) and 8 (yyyy-MM-dd) have their own editors. */
	private static final Map<String, Question> QUESTIONS = new HashMap<String, Question>();
	static {
		QUESTIONS.put("1", new Question("income", "收入", 1, 0, "2000以下", "2000-5000", "5000-10000", "10000以上"));
		QUESTIONS.put("2", new Question("charm", "我的魅力", 2, 0, "幽默", "温柔", "阳光", "成熟", "大方"));
		QUESTIONS.put("3", new Question("interest", "爱好", 2, 0, "骰子", "唱歌", "旅游", "电影", "运动", "美食"));
		QUESTIONS.put("4", new Question("profession", "职业", 1, 0, "学生", "白领", "IT", "销售", "自由职业", "其他"));
		QUESTIONS.put("5", new Question("bar", "常去酒吧", 3, 20));
		QUESTIONS.put("6", new Question("height", "身高(厘米)", 3, 3));
		QUESTIONS.put("9", new Question("image", "个人形象", 3, 30));
		QUESTIONS.put("10", new Question("mood", "心情", 3, 30));
	}

	/** The fields user.php setinfo may change. */
	private static final List<String> FIELDS = Arrays.asList("name", "sex", "city", "mood", "bar", "birthday", "height", "interest",
			"profession", "image", "email", "income", "hide_age", "marriage");

	/** Photos in upload order. */
	private final List<Photo> photos = new ArrayList<Photo>();
	/** The checked users, in the order checked. */
	private final List<GameServer.Account> checked = new ArrayList<GameServer.Account>();
	private int nextPhoto = 1;

	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		String call = r.php + "." + r.type;
		if (!call.matches("album\\.(small|large|list_all_new|vote_score|set_logo|remove|upload|detail|real)|question\\.(detail|answer)|user\\.setinfo")) {
			return null;
		}
		if (r.me == null) {
			return GameServer.result(-9, "请先登录");
		}
		GameServer.Account me = r.me;
		switch (call) {
		case "question.detail": {
			Question q = QUESTIONS.get(r.get("id"));
			if (q == null) {
				return GameServer.result(-1, "没有这个资料项");
			}
			String now = me.info.getOrDefault(q.key, "");
			return GameServer.result(1, "").put("data", new JSONObject().put("title", q.title).put("type", q.type).put("length", q.length)
					.put("option_list", new JSONArray(q.options)).put("default_list", new JSONArray(now.isEmpty() ? new String[0] : now.split(",")))
					.put("default_content", now));
		}
		case "question.answer": {
			String id = r.get("id"), value = r.get("value");
			if (id.equals("7")) {
				String[] at = value.split(",");
				if (at.length != 2 || at[0].isEmpty() || at[1].isEmpty() || at[0].equals("null") || at[1].equals("null")) {
					return GameServer.result(-1, "请选择省份和城市");
				}
				me.info.put("province", at[0]);
				me.info.put("city", at[1]);
			} else if (id.equals("8")) {
				if (!isDate(value)) {
					return GameServer.result(-1, "生日格式不对");
				}
				me.info.put("birthday", value);
			} else {
				Question q = QUESTIONS.get(id);
				if (q == null) {
					return GameServer.result(-1, "没有这个资料项");
				}
				boolean ok = !value.isEmpty();
				if (q.type == 3) {
					ok &= value.length() <= q.length && (!q.key.equals("height") || isHeight(value));
				} else {
					for (String v : value.split(",")) {
						ok &= q.options.contains(v);
					}
					ok &= q.type == 2 || !value.contains(",");
				}
				if (!ok) {
					return GameServer.result(-1, q.title + "填写不正确");
				}
				me.info.put(q.key, value);
			}
			return GameServer.result(1, "修改成功");
		}
		case "user.setinfo": {
			String name = r.get("name"), data = r.get("data");
			if (!FIELDS.contains(name)) {
				return GameServer.result(-1, "不能修改此项");
			}
			if (name.equals("name") && (data.isEmpty() || data.matches("\\d+"))) {
				return GameServer.result(-6, "用户名不能修改为系统分配的格式");
			}
			if ((name.equals("sex") || name.equals("hide_age")) && !data.matches("[01]") || name.equals("height") && !isHeight(data)
					|| name.equals("birthday") && !isDate(data)) {
				return GameServer.result(-1, "填写不正确");
			}
			me.info.put(name, data);
			me.email = name.equals("email") ? data : me.email;
			return GameServer.result(1, "修改成功");
		}
		case "album.upload": {
			byte[] file = r.files.get("file");
			String kind = r.get("kind");
			if (file == null || file.length == 0 || !kind.matches("[012]")) {
				return GameServer.result(-1, "上传失败");
			}
			Photo p = new Photo(nextPhoto++, me, kind);
			photos.add(p);
			server.photos.put(name(p), file);
			if (kind.equals("2")) {
				me.info.put("video_auth", "1");
				checked.remove(me);
				checked.add(me);
			}
			return GameServer.result(1, "上传成功");
		}
		case "album.small":
		case "album.large": {
			GameServer.Account owner = server.account(r.get("user"));
			if (owner == null) {
				return GameServer.result(-1, "用户不存在");
			}
			JSONArray all = new JSONArray();
			for (int i = photos.size() - 1; i >= 0; i--) {
				Photo p = photos.get(i);
				if (p.owner == owner && p.kind.equals(r.get("kind")) && !p.kind.equals("2")) {
					all.put(GameServer.user(owner).put("id", String.valueOf(p.id)).put("uid", String.valueOf(owner.id)).put("kind", p.kind)
							.put("photo", url(server, p)).put("score", average(p)).put("comment", String.valueOf(p.scores.size())));
				}
			}
			return GameServer.result(1, "").put("data", page(all, r)).put("frendship", frendship(server, me, owner));
		}
		case "album.list_all_new": {
			// The newest photos of the other sex, one page of size.
			JSONArray all = new JSONArray();
			for (int i = photos.size() - 1; i >= 0; i--) {
				Photo p = photos.get(i);
				if (!p.kind.equals("2") && !sex(p.owner).equals(sex(me))) {
					String url = url(server, p);
					all.put(GameServer.user(p.owner).put("id", String.valueOf(p.id)).put("uid", String.valueOf(p.owner.id))
							.put("photo_large", url).put("photo_small", url).put("frendship", frendship(server, me, p.owner)));
				}
			}
			return GameServer.result(1, "").put("data", page(all, r));
		}
		case "album.vote_score": {
			Photo p = photo(r.get("id"));
			if (p == null || !r.get("score").matches("[5-9]|10")) {
				return GameServer.result(-1, "评分失败");
			}
			p.scores.put(me.id, new String[] { r.get("score"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) });
			return GameServer.result(1, "评分成功");
		}
		case "album.detail": {
			// The scores of one photo, newest first.
			Photo p = photo(r.get("id"));
			if (p == null) {
				return GameServer.result(-1, "照片不存在");
			}
			JSONArray all = new JSONArray();
			List<Map.Entry<Integer, String[]>> list = new ArrayList<Map.Entry<Integer, String[]>>(p.scores.entrySet());
			for (int i = list.size() - 1; i >= 0; i--) {
				GameServer.Account voter = server.account(String.valueOf(list.get(i).getKey()));
				all.put(GameServer.user(voter).put("uid", String.valueOf(voter.id)).put("id", String.valueOf(i + 1))
						.put("score", list.get(i).getValue()[0]).put("date", list.get(i).getValue()[1]));
			}
			return GameServer.result(1, "").put("data", page(all, r));
		}
		case "album.set_logo":
		case "album.remove": {
			Photo p = photo(r.get("id"));
			if (p == null || p.owner != me) {
				return GameServer.result(-1, "这不是你的照片");
			}
			if (call.equals("album.remove")) {
				photos.remove(p);
				server.photos.remove(name(p));
				return GameServer.result(1, "删除成功");
			}
			me.info.put("logo", url(server, p));
			return GameServer.result(1, "设置成功").put("data", new JSONObject().put("url", url(server, p)));
		}
		case "album.real": {
			// The checked users, the latest check first.
			JSONArray data = new JSONArray();
			for (int i = checked.size() - 1; i >= 0; i--) {
				data.put(GameServer.user(checked.get(i)));
			}
			return GameServer.result(1, "").put("data", data);
		}
		default:
			return null;
		}
	}

	private Photo photo(String id) {
		for (Photo p : photos) {
			if (String.valueOf(p.id).equals(id)) {
				return p;
			}
		}
		return null;
	}

	private static String name(Photo p) {
		return "album" + p.id + ".jpg";
	}

	private static String url(GameServer server, Photo p) {
		return server.baseUrl() + "photo/" + name(p);
	}

	private static String sex(GameServer.Account a) {
		return a.info.getOrDefault("sex", "0");
	}

	private static String average(Photo p) {
		if (p.scores.isEmpty()) {
			return "0";
		}
		double sum = 0;
		for (String[] s : p.scores.values()) {
			sum += Integer.parseInt(s[0]);
		}
		return String.format("%.1f", sum / p.scores.size());
	}

	/** 1 when me follows the other user, as user.php detail answers it (the follows are the social area's). */
	private static int frendship(GameServer server, GameServer.Account me, GameServer.Account other) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("sid", me.sid);
		form.put("id", String.valueOf(other.id));
		JSONObject detail = server.answer("user", "detail", form, new HashMap<String, byte[]>());
		return detail == null || detail.optJSONObject("data") == null ? 0 : detail.optJSONObject("data").optInt("frendship");
	}

	private static boolean isHeight(String s) {
		return s.matches("\\d{2,3}") && Integer.parseInt(s) >= 80 && Integer.parseInt(s) <= 232;
	}

	private static boolean isDate(String s) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			return s.matches("\\d{4}-\\d{2}-\\d{2}") && f.parse(s) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** Page "page" (from 1) of "size" items. */
	private static JSONArray page(JSONArray all, GameServer.Request r) {
		int size = r.get("size").isEmpty() ? 20 : Integer.parseInt(r.get("size"));
		int from = (Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"))) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < all.length() && i < from + size; i++) {
			out.put(all.opt(i));
		}
		return out;
	}
}
