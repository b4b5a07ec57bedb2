/*
 * Part of the stand-in game server (see GameServer): home, shop, gifts, records, activities and tasks .
 * props.php (lists, detail, buy, send, blag, order, payment_no), user.php money and record, task.php (num, lists,
 * detail, finish), lucky.php (num, execute, record) and event.php ad, from the state kept here and on the accounts:
 * a purchase lowers Account.gold or Account.ingot and adds the prop to the receiver's Account.props.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopArea implements GameServer.Area {
	/** The goods: kind 1 priced in gold, kind 2 in RMB yuan (100 ingots each), kind 3 only for money. */
	private final Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
	/** Gift orders by gid: a gift (send) or a request (blag) that its payer may pay for on page 3501. */
	private final Map<Integer, Order> orders = new HashMap<Integer, Order>();
	/** Expense records by account id, newest first: kind 1 gold, 2 ingots. */
	private final Map<Integer, List<JSONObject>> records = new HashMap<Integer, List<JSONObject>>();
	/** Draws by account id and dial kind ("id/kind"), newest first; and the chances left. */
	private final Map<String, List<JSONObject>> draws = new HashMap<String, List<JSONObject>>();
	private final Map<String, Integer> chances = new HashMap<String, Integer>();
	/** What each account did that tasks ask for, and the tasks whose reward it took. */
	private final Map<Integer, List<String>> deeds = new HashMap<Integer, List<String>>();
	private final Map<Integer, List<String>> claimed = new HashMap<Integer, List<String>>();
	/** The prizes of the twelve sectors of both dials: gold, ingots, a prop id, or nothing. */
	private static final String[][] PRIZES = { { "100金币", "gold", "100" }, { "谢谢参与", "", "0" }, { "500金币", "gold", "500" },
			{ "玫瑰花", "prop", "101" }, { "200金币", "gold", "200" }, { "谢谢参与", "", "0" }, { "1000金币", "gold", "1000" },
			{ "幸运骰子", "prop", "102" }, { "300金币", "gold", "300" }, { "谢谢参与", "", "0" }, { "50元宝", "ingot", "50" },
			{ "50金币", "gold", "50" } };
	/** The tasks: id, name, introduction, the deed it needs, reward in gold, page and button of "go". */
	private static final String[][] TASKS = { { "1", "第一次购物", "在商城购买任意一件道具", "buy", "200", "2400", "去商城" },
			{ "2", "幸运大转盘", "转动一次幸运大转盘", "draw1", "100", "3700", "去抽奖" },
			{ "3", "慷慨赠礼", "给好友赠送一件道具", "gift", "300", "2400", "去赠送" } };
	private final Random random = new Random();
	private int nextGid = 1, nextOrderNo = 1;

	/** Who pays an order and who gets its prop: the giver and the friend (send), the asked friend and the asker (blag). */
	private static final class Order {
		final GameServer.Account payer, receiver;
		final String propId;

		Order(GameServer.Account payer, GameServer.Account receiver, String propId) {
			this.payer = payer;
			this.receiver = receiver;
			this.propId = propId;
		}
	}

	ShopArea() {
		good(101, 1, "玫瑰花", "送给心仪骰友的一朵<b>玫瑰</b>", "100", 1);
		good(102, 1, "幸运骰子", "摇出好运的骰子", "500", 0);
		good(103, 1, "改名卡", "可修改一次昵称", "2000", 0);
		good(201, 2, "VIP会员(月)", "一个月的VIP特权", "10", 1);
		good(202, 2, "大喇叭", "全服广播一条消息", "2", 0);
		good(301, 3, "1000元宝", "充值1000元宝", "10.00", 1);
		good(302, 3, "5000元宝", "充值5000元宝", "50.00", 0);
	}

	private void good(int id, int kind, String name, String introduce, String price, int hot) {
		try {
			goods.put(String.valueOf(id), new JSONObject().put("id", id).put("kind", kind).put("name", name).put("logo", "")
					.put("introduce", introduce).put("price", price).put("hot", hot).put("discount", 1));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		String call = r.php + "." + r.type;
		if (!call.matches("props\\.(lists|detail|buy|send|blag|order|payment_no)|user\\.(money|record)|task\\.(num|lists|detail|finish)"
				+ "|lucky\\.(num|execute|record)|event\\.ad")) {
			return null;
		}
		GameServer.Account me = r.me;
		if (me == null) {
			return GameServer.result(-1, "你已经掉线，请重新登录");
		}
		switch (call) {
		case "props.lists": {
			JSONArray list = new JSONArray();
			for (JSONObject g : goods.values()) {
				if (g.getString("kind").equals(r.get("kind"))) {
					list.put(g);
				}
			}
			return page(list, r, 20);
		}
		case "props.detail": {
			JSONObject g = goods.get(r.get("id"));
			return g == null ? GameServer.result(-1, "道具不存在") : GameServer.result(1, "").put("data", g);
		}
		case "props.buy":
			return buy(server, me, goods.get(r.get("props_id")), r.get("count"), server.account(r.get("target_uid")));
		case "props.send":
		case "props.blag": {
			GameServer.Account other = server.account(r.get("target_uid"));
			if (other == null || other == me || !goods.containsKey(r.get("props_id"))) {
				return GameServer.result(-1, other == null || other == me ? "用户不存在" : "道具不存在");
			}
			boolean blag = r.type.equals("blag");
			int gid = nextGid++;
			Order o = new Order(blag ? other : me, blag ? me : other, r.get("props_id"));
			orders.put(gid, o);
			if (!blag) {
				return GameServer.result(gid, "");
			}
			server.post(other, 4, "4", me.name + "希望你为Ta购买" + goods.get(o.propId).getString("name"), me);
			other.inbox.get(other.inbox.size() - 1).put("jump", 3501)
					.put("jump_data", new JSONObject().put("gid", String.valueOf(gid)).put("ordertype", 1).put("count", Math.max(1, toInt(r.get("count")))).toString());
			return GameServer.result(1, "索要请求已发送");
		}
		case "props.order": {
			Order o = orders.get(toInt(r.get("gid")));
			if (o == null || o.payer != me) {
				return GameServer.result(-1, "订单不存在");
			}
			JSONObject person = new JSONObject().put("id", String.valueOf(o.receiver.id)).put("name", o.receiver.name).put("logo", "");
			return GameServer.result(1, "").put("data", new JSONObject().put("person", person).put("prop", goods.get(o.propId)));
		}
		case "props.payment_no": {
			GameServer.Account target = server.account(r.get("target_uid"));
			if (!goods.containsKey(r.get("props")) || target == null || toInt(r.get("count")) <= 0) {
				return GameServer.result(0, "订单信息有误");
			}
			// An order number only: the stand-in billing never pays it, so nothing is bought here.
			return GameServer.result(1, "").put("data", new JSONObject().put("order_number", "SO" + System.currentTimeMillis() % 100000000 + (nextOrderNo++)));
		}
		case "user.money":
			return GameServer.result(1, "").put("data", new JSONObject().put("gold", String.valueOf(me.gold)).put("ingot", me.ingot));
		case "user.record": {
			JSONArray list = new JSONArray();
			for (JSONObject rec : list(records, me.id)) {
				if (rec.getString("kind").equals(r.get("kind"))) {
					list.put(rec);
				}
			}
			return page(list, r, 40);
		}
		case "task.num": {
			int num = 0;
			for (String[] t : TASKS) {
				num += status(me, t) == 1 ? 1 : 0;
			}
			return GameServer.result(1, "").put("data", new JSONObject().put("num", num));
		}
		case "task.lists": {
			JSONArray list = new JSONArray();
			for (String[] t : TASKS) {
				list.put(task(me, t));
			}
			return page(list, r, 100);
		}
		case "task.detail":
		case "task.finish": {
			String[] t = null;
			for (String[] each : TASKS) {
				t = each[0].equals(r.get("id")) ? each : t;
			}
			if (t == null) {
				return GameServer.result(-1, "任务不存在");
			}
			if (r.type.equals("detail")) {
				return GameServer.result(1, "").put("data", task(me, t));
			}
			int status = status(me, t);
			if (status != 1) {
				return GameServer.result(status == 0 ? -2 : -3, status == 0 ? "任务还未完成" : "奖励已经领取过了");
			}
			done(claimed, me.id).add(t[0]);
			me.gold += Integer.parseInt(t[4]);
			record(me, 1, "完成任务“" + t[1] + "”，获得" + t[4] + "金币");
			return GameServer.result(1, "领取成功，获得" + t[4] + "金币");
		}
		case "lucky.num": {
			int left = chancesLeft(me, r.get("kind"));
			String unit = r.get("kind").equals("2") ? "张抽奖券" : "颗幸运星";
			return GameServer.result(1, left > 0 ? "你还有" + left + unit : "你的" + unit.substring(1) + "已用完，完成任务可以获得更多")
					.put("data", new JSONObject().put("luck_num", left));
		}
		case "lucky.execute": {
			String key = me.id + "/" + r.get("kind");
			int left = chancesLeft(me, r.get("kind"));
			if (left <= 0) {
				return GameServer.result(-2, "").put("data", new JSONObject().put("luck_id", -1).put("describe", "抽奖机会已用完"));
			}
			chances.put(key, left - 1);
			int sector = random.nextInt(PRIZES.length);
			String[] prize = PRIZES[sector];
			String describe = prize[1].isEmpty() ? "很遗憾，没有抽中奖品，再接再厉！" : "恭喜你抽中" + prize[0] + "！";
			if (prize[1].equals("gold")) {
				me.gold += Integer.parseInt(prize[2]);
				record(me, 1, "转盘抽奖获得" + prize[0]);
			} else if (prize[1].equals("ingot")) {
				me.ingot += Integer.parseInt(prize[2]);
				record(me, 2, "转盘抽奖获得" + prize[0]);
			} else if (prize[1].equals("prop")) {
				give(me, goods.get(prize[2]), 1);
			}
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			list(draws, key).add(0, new JSONObject().put("name", prize[0]).put("date", date).put("awards", prize[1].isEmpty() ? "无" : prize[0]));
			done(deeds, me.id).add("draw" + r.get("kind"));
			return GameServer.result(1, "").put("data", new JSONObject().put("luck_id", sector).put("describe", describe));
		}
		case "lucky.record":
			return page(new JSONArray(list(draws, me.id + "/" + r.get("kind"))), r, 40);
		default: { // event.ad: the three ads of the activity page, each a picture and the page it opens
			String[] names = { "ad_wheel.png", "ad_dial.png", "ad_rose.png" };
			for (int i = 0; i < names.length; i++) {
				server.photos.computeIfAbsent(names[i], n -> picture(0xFF3366CC + n.length() * 0x1F00));
			}
			String base = server.baseUrl() + "photo/";
			return GameServer.result(1, "").put("data", new JSONObject()
					.put("ad_one_jump_url", base + names[0]).put("ad_one_jump_id", 3700).put("ad_one_jump_date", new JSONObject())
					.put("ad_two_jump_url", base + names[1]).put("ad_two_jump_id", 3801).put("ad_two_jump_date", new JSONObject())
					.put("ad_three_jump_url", base + names[2]).put("ad_three_jump_id", 2401)
					.put("ad_three_jump_date", new JSONObject().put("id", "101")));
		}
		}
	}

	/** A plain banner picture (PNG) in one colour. */
	private static byte[] picture(int argb) {
		try {
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 80, java.awt.image.BufferedImage.TYPE_INT_ARGB);
			for (int x = 0; x < 300; x++) {
				for (int y = 0; y < 80; y++) {
					image.setRGB(x, y, argb);
				}
			}
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Buys count of a prop for the receiver with the buyer's gold (kind 1) or ingots (kind 2), at the VIP price. */
	private JSONObject buy(GameServer server, GameServer.Account me, JSONObject prop, String countText, GameServer.Account receiver) throws Exception {
		int count = toInt(countText);
		if (prop == null || receiver == null || count <= 0) {
			return GameServer.result(-1, "购买信息有误");
		}
		int kind = prop.getInt("kind");
		if (kind == 3) {
			return GameServer.result(-3, "该道具只能用人民币购买");
		}
		double[] discount = { 1, 0.9, 0.85, 0.8 };
		int vip = toInt(me.info.getOrDefault("vip_id", "0"));
		int unit = Integer.parseInt(prop.getString("price")) * (kind == 2 ? 100 : 1);
		int cost = (int) (unit * count * discount[vip >= 0 && vip < 4 ? vip : 0]);
		String what = kind == 1 ? "金币" : "元宝";
		if ((kind == 1 ? me.gold : me.ingot) < cost) {
			return GameServer.result(-2, what + "不足，购买失败");
		}
		if (kind == 1) {
			me.gold -= cost;
		} else {
			me.ingot -= cost;
		}
		give(receiver, prop, count);
		String name = prop.getString("name");
		record(me, kind, "购买" + name + "×" + count + (receiver == me ? "" : "赠送给" + receiver.name) + "，花费" + cost + what);
		done(deeds, me.id).add(receiver == me ? "buy" : "gift");
		if (receiver != me) {
			server.post(receiver, 4, "4", me.name + "送给你" + count + "个" + name, me);
			return GameServer.result(1, "赠送成功，" + receiver.name + "已收到你的礼物");
		}
		return GameServer.result(1, "购买成功");
	}

	private static void give(GameServer.Account to, JSONObject prop, int count) throws Exception {
		String id = prop.getString("id");
		JSONObject held = to.props.get(id);
		if (held == null) {
			held = new JSONObject(prop.toString()).put("count", "0");
			to.props.put(id, held);
		}
		held.put("count", String.valueOf(toInt(held.getString("count")) + count));
	}

	private void record(GameServer.Account a, int kind, String memo) throws Exception {
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		list(records, a.id).add(0, new JSONObject().put("kind", String.valueOf(kind)).put("detail_date", date).put("memo", memo));
	}

	/** 0 open, 1 done and the reward waiting, 2 reward taken. */
	private int status(GameServer.Account a, String[] t) {
		return done(claimed, a.id).contains(t[0]) ? 2 : done(deeds, a.id).contains(t[3]) ? 1 : 0;
	}

	private JSONObject task(GameServer.Account a, String[] t) throws Exception {
		return new JSONObject().put("id", t[0]).put("name", t[1]).put("introduce", t[2] + "，奖励" + t[4] + "金币").put("logo", "")
				.put("done_status", status(a, t)).put("go_bt_text", t[6]).put("jump_view_id", Integer.parseInt(t[5])).put("jump_data", new JSONObject());
	}

	/** Three draws on each dial for a new account. */
	private int chancesLeft(GameServer.Account a, String kind) {
		return chances.computeIfAbsent(a.id + "/" + kind, k -> 3);
	}

	private static <K> List<JSONObject> list(Map<K, List<JSONObject>> map, K key) {
		return map.computeIfAbsent(key, k -> new ArrayList<JSONObject>());
	}

	private static List<String> done(Map<Integer, List<String>> map, int id) {
		return map.computeIfAbsent(id, k -> new ArrayList<String>());
	}

	/** One page (1-based "page", "size" rows or the given default) of a list answer. */
	private static JSONObject page(JSONArray all, GameServer.Request r, int defaultSize) throws Exception {
		int size = toInt(r.get("size")) > 0 ? toInt(r.get("size")) : defaultSize;
		int from = (Math.max(1, toInt(r.get("page"))) - 1) * size;
		JSONArray data = new JSONArray();
		for (int i = from; i < all.length() && i < from + size; i++) {
			data.put(all.get(i));
		}
		return GameServer.result(1, "").put("data", data);
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
