/*
 * Part of the stand-in game server (see GameServer): messages, friends, search, other users and posts .
 * State lives in memory: who follows whom, the chat messages, the posts ("says") with their replies. What one
 * user does reaches the other through his pool.php popup inbox: a chat message (type 5, kind "2"), a reply to his
 * post (kind "3"), a follow, an invite or a new post of someone he follows (kind "4"), each with the page its row opens
 * (jump, jump_data).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class SocialArea implements GameServer.Area {
	/** Follower id -> the ids he follows, in the order followed. */
	private final Map<Integer, Set<Integer>> focus = new LinkedHashMap<Integer, Set<Integer>>();
	/** Chat messages in the order sent: id, sender, receiver, content, time. */
	private final List<JSONObject> messages = new ArrayList<JSONObject>();
	/** Posts and replies share one id counter, so an id names either a post or a reply. */
	private final Map<Integer, Say> says = new LinkedHashMap<Integer, Say>();
	/** Feed items (user.php dynamic), oldest first. */
	private final List<JSONObject> dynamics = new ArrayList<JSONObject>();
	private int nextId = 1;

	private static final class Say {
		final int id;
		final GameServer.Account author;
		final String content, date;
		final byte[] photo;
		final List<JSONObject> replies = new ArrayList<JSONObject>();

		Say(int id, GameServer.Account author, String content, byte[] photo) {
			this.id = id;
			this.author = author;
			this.content = content;
			this.photo = photo;
			this.date = now();
		}
	}

	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		String call = r.php + "." + r.type;
		if (!call.matches("message\\..*|user\\.(addfriend|delfriend|my_focus|my_fans|search|invite|dynamic|score)|user\\.detail|props\\.(my_props|uses)|comment\\..*")) {
			return null;
		}
		if (call.equals("user.detail") && (r.me == null || r.get("id").isEmpty() || r.get("id").equals(String.valueOf(r.me.id)))) {
			return null; // one's own details: the core answers
		}
		if (r.me == null) {
			return GameServer.result(-9, "请先登录");
		}
		GameServer.Account me = r.me;
		switch (call) {
		case "message.send": {
			GameServer.Account to = server.account(r.get("user"));
			if (to == null) {
				return GameServer.result(-1, "用户不存在");
			}
			messages.add(new JSONObject().put("id", String.valueOf(nextId++)).put("sender", me.id).put("receiver", to.id)
					.put("content", r.get("content")).put("time", now()));
			notify(server, to, 5, "2", r.get("content"), me, 1201,
					new JSONObject().put("uid", String.valueOf(me.id)).put("name", me.name).put("logo", logo(me)));
			return GameServer.result(1, "发送成功");
		}
		case "message.lists": {
			// conversation = "<peer>,<me>": the messages between the two, newest first in pages of size, each page
			// answered oldest first as the conversation shows it.
			String[] pair = r.get("conversation").split(",");
			JSONArray all = new JSONArray();
			for (int i = messages.size() - 1; i >= 0; i--) {
				JSONObject m = messages.get(i);
				String from = String.valueOf(m.getInt("sender")), to = String.valueOf(m.getInt("receiver"));
				if ((from.equals(pair[0]) && to.equals(pair[1])) || (from.equals(pair[1]) && to.equals(pair[0]))) {
					GameServer.Account sender = server.account(from);
					all.put(new JSONObject().put("id", m.getString("id")).put("sender", from).put("sender_name", sender.name)
							.put("logo", logo(sender)).put("content", m.getString("content")).put("time", m.getString("time"))
							.put("type", 0).put("read", 1));
				}
			}
			JSONArray newest = page(all, r, 50), shown = new JSONArray();
			for (int i = newest.length() - 1; i >= 0; i--) {
				shown.put(newest.get(i));
			}
			return new ArrayAnswer(shown);
		}
		case "user.addfriend":
		case "user.delfriend": {
			GameServer.Account friend = server.account(r.get("friend"));
			if (friend == null) {
				return GameServer.result(-2, "用户不存在");
			}
			Set<Integer> mine = following(me.id);
			if (call.equals("user.delfriend")) {
				return mine.remove(friend.id) ? GameServer.result(1, "取消关注成功") : GameServer.result(-2, "取消关注失败");
			}
			if (!mine.add(friend.id)) {
				return GameServer.result(0, "已关注过此用户");
			}
			notify(server, friend, 1, "4", me.name + "关注了你", me, 1100, new JSONObject().put("uid", String.valueOf(me.id)));
			dynamics.add(item(me, 3, "关注了" + friend.name).put("person", GameServer.user(friend)));
			return GameServer.result(1, "关注成功");
		}
		case "user.my_focus":
		case "user.my_fans": {
			JSONArray data = new JSONArray();
			for (GameServer.Account a : server.accounts()) {
				if (call.equals("user.my_focus") ? following(me.id).contains(a.id) : following(a.id).contains(me.id)) {
					data.put(person(a, me));
				}
			}
			return GameServer.result(1, "").put("data", data).put("focus_sum", String.valueOf(following(me.id).size()))
					.put("fans_sum", String.valueOf(fans(server, me.id)));
		}
		case "user.search": {
			JSONArray data = new JSONArray();
			for (GameServer.Account a : server.accounts()) {
				if (!r.get("q").isEmpty() && a.name.contains(r.get("q"))) {
					data.put(person(a, me));
				}
			}
			return GameServer.result(1, "").put("data", data);
		}
		case "user.detail": {
			GameServer.Account who = server.account(r.get("id"));
			return who == null ? GameServer.result(-1, "用户不存在") : GameServer.result(1, "").put("data", person(who, me));
		}
		case "user.invite": {
			GameServer.Account to = server.account(r.get("user"));
			if (to == null) {
				return GameServer.result(-1, "用户不存在");
			}
			String[] what = { "", "进行视频认证", "上传照片", "完善资料" };
			int kind = Integer.parseInt(r.get("kind"));
			notify(server, to, 1, "4", me.name + "邀请你" + what[kind], me, 1100, new JSONObject().put("uid", String.valueOf(me.id)));
			return GameServer.result(1, "邀请已发送");
		}
		case "user.dynamic": {
			// kind 1: the people one follows, 2: everyone, 3: one user (user); newest first.
			JSONArray all = new JSONArray();
			for (int i = dynamics.size() - 1; i >= 0; i--) {
				JSONObject d = dynamics.get(i);
				String kind = r.get("kind");
				int uid = Integer.parseInt(d.getString("uid"));
				if (kind.equals("2") || (kind.equals("1") && following(me.id).contains(uid)) || (kind.equals("3") && r.get("user").equals(String.valueOf(uid)))) {
					all.put(d);
				}
			}
			return GameServer.result(1, "").put("data", page(all, r, 40));
		}
		case "user.score": {
			// The match record as the game area keeps it (integral.php player_info) and the gold held; the stand-in keeps
			// no day-by-day gold, so profit_today stays out.
			GameServer.Account who = server.account(r.get("uid"));
			JSONObject record = who == null ? null : server.answer("integral", "player_info", new java.util.HashMap<String, String>(java.util.Map.of("user",
					r.get("uid"))), new java.util.HashMap<String, byte[]>());
			if (record == null || record.optJSONObject("data") == null) {
				return GameServer.result(-1, "用户不存在");
			}
			JSONObject d = record.getJSONObject("data");
			return GameServer.result(1, "").put("data", new JSONObject().put("win_total", d.optString("win", "0")).put("lose_total", d.optString("lose", "0"))
					.put("awards_match_score", d.optString("integral", "0")).put("gold_total", String.valueOf(who.gold))
					.put("rich_describe", "金币 <b>" + who.gold + "</b>"));
		}
		case "props.my_props": {
			JSONArray data = new JSONArray();
			for (JSONObject p : me.props.values()) {
				data.put(p);
			}
			return GameServer.result(1, "").put("data", data);
		}
		case "props.uses": {
			JSONObject p = me.props.get(r.get("props"));
			if (p == null) {
				return GameServer.result(-1, "你没有这个道具");
			}
			int left = Integer.parseInt(p.optString("count", "1")) - Integer.parseInt(r.get("quantity"));
			if (left <= 0) {
				me.props.remove(r.get("props"));
			} else {
				p.put("count", String.valueOf(left));
			}
			return GameServer.result(1, "使用成功");
		}
		case "comment.say": {
			if (r.get("content").isEmpty()) {
				return GameServer.result(0, "内容不能为空");
			}
			Say say = new Say(nextId++, me, r.get("content"), r.files.get("file"));
			says.put(say.id, say);
			if (say.photo != null) {
				server.photos.put("say" + say.id + ".jpg", say.photo);
			}
			dynamics.add(item(me, 2, say.content).put("say", say(server, say)));
			for (GameServer.Account fan : server.accounts()) {
				if (following(fan.id).contains(me.id)) {
					notify(server, fan, 1, "4", me.name + "发布了新说说", me, 1804, new JSONObject().put("uid", String.valueOf(me.id)));
				}
			}
			return GameServer.result(1, "发布成功");
		}
		case "comment.lists": {
			// kind 1: posts of the people one follows, 2: everyone's, 3: one's own, 4: the user's; newest first.
			JSONArray all = new JSONArray();
			List<Say> list = new ArrayList<Say>(says.values());
			for (int i = list.size() - 1; i >= 0; i--) {
				Say s = list.get(i);
				String kind = r.get("kind");
				if (kind.equals("2") || (kind.equals("1") && following(me.id).contains(s.author.id)) || (kind.equals("3") && s.author == me)
						|| (kind.equals("4") && r.get("user").equals(String.valueOf(s.author.id)))) {
					all.put(say(server, s));
				}
			}
			return GameServer.result(1, "").put("data", page(all, r, 40));
		}
		case "comment.view":
		case "comment.replys": {
			Say s = says.get(Integer.parseInt(r.get("id")));
			if (s == null) {
				return GameServer.result(-1, "内容不存在");
			}
			JSONObject answer = GameServer.result(1, "").put("data", page(new JSONArray(s.replies), r, 40));
			return call.equals("comment.view") ? answer.put("say", say(server, s)) : answer;
		}
		case "comment.answer": {
			// id names the post, or a reply whose post gets the answer.
			int id = Integer.parseInt(r.get("id"));
			Say s = says.get(id);
			for (Say each : says.values()) {
				for (JSONObject reply : each.replies) {
					if (reply.getString("id").equals(String.valueOf(id))) {
						s = each;
					}
				}
			}
			if (s == null || r.get("content").isEmpty()) {
				return GameServer.result(0, "发布失败");
			}
			s.replies.add(new JSONObject().put("id", String.valueOf(nextId++)).put("uid", String.valueOf(me.id)).put("name", me.name)
					.put("logo", logo(me)).put("content", r.get("content")).put("date", now()).put("kind", r.get("kind")));
			if (s.author != me) {
				notify(server, s.author, 1, "3", me.name + "回复了你：" + r.get("content"), me, 1802,
						new JSONObject().put("id", String.valueOf(s.id)));
			}
			return GameServer.result(1, "回复成功");
		}
		default:
			return null;
		}
	}

	private Set<Integer> following(int id) {
		return focus.computeIfAbsent(id, k -> new LinkedHashSet<Integer>());
	}

	private int fans(GameServer server, int id) {
		int n = 0;
		for (GameServer.Account a : server.accounts()) {
			n += following(a.id).contains(id) ? 1 : 0;
		}
		return n;
	}

	/** A user as lists and user.php detail show him to me: frendship 1 when I follow him. */
	private JSONObject person(GameServer.Account a, GameServer.Account me) throws Exception {
		return GameServer.user(a).put("online", a.sid == null ? 0 : 1).put("frendship", following(me.id).contains(a.id) ? 1 : 0);
	}

	private JSONObject say(GameServer server, Say s) throws Exception {
		JSONObject photo = new JSONObject();
		if (s.photo != null) {
			String url = server.baseUrl() + "photo/say" + s.id + ".jpg";
			photo.put("photo_small", url).put("photo_large", url);
		}
		return new JSONObject().put("id", String.valueOf(s.id)).put("uid", String.valueOf(s.author.id)).put("name", s.author.name)
				.put("logo", logo(s.author)).put("content", s.content).put("date", s.date).put("photo", photo)
				.put("reply_sum", String.valueOf(s.replies.size()));
	}

	private JSONObject item(GameServer.Account who, int type, String content) throws Exception {
		return new JSONObject().put("id", String.valueOf(nextId++)).put("uid", String.valueOf(who.id)).put("name", who.name)
				.put("logo", logo(who)).put("content", content).put("date", now()).put("type", type);
	}

	/** Queues a notification whose row opens page jump with jumpData (GameServer.post fills the rest). */
	private static void notify(GameServer server, GameServer.Account to, int type, String kind, String content, GameServer.Account from, int jump,
			JSONObject jumpData) throws Exception {
		server.post(to, type, kind, content, from);
		to.inbox.get(to.inbox.size() - 1).put("jump", jump).put("jump_data", jumpData.toString());
	}

	/** Page "page" (from 1) of "size" items (or the given size when the request names none). */
	private static JSONArray page(JSONArray all, GameServer.Request r, int size) {
		int n = r.get("size").isEmpty() ? size : Integer.parseInt(r.get("size"));
		int from = (Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"))) - 1) * n;
		JSONArray out = new JSONArray();
		for (int i = from; i < all.length() && i < from + n; i++) {
			out.put(all.opt(i));
		}
		return out;
	}

	private static String logo(GameServer.Account a) {
		return a.info.getOrDefault("logo", "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** message.php lists answers a bare JSON array (DiceGameApi.loadMessages reads one). */
	private static final class ArrayAnswer extends JSONObject {
		private final JSONArray array;

		ArrayAnswer(JSONArray array) {
			this.array = array;
		}

		@Override
		public String toString() {
			return array.toString();
		}
	}
}
