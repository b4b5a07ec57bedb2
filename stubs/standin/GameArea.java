/*
 * Part of the stand-in game server (see GameServer): dice matches, challenges, awards match and ranks .
 * A plain stand-in: it deals, decides who starts, counts the dice when a bid is opened, moves the coins, and plays
 * the side of every account that is not at a game screen itself (an account becomes a player at a screen when it
 * binds the live socket, or for the awards match when it applies) by a simple rule: open a bid that is above what
 * it expects to be on the table, else raise on the face it holds most.
 * Challenge matches (mode 2) speak through the live TCP line protocol of SocketConnection on port 2000 (started
 * with listen(...)); the awards match (mode 1) through the announce.php heartbeat. Both carry the same events:
 * type 1 deal, 2 the other's bid, 3 the result, 7 the other fled, 8 the awards period is over, 9 the other quit.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameArea implements GameServer.Area {
	/** The port the app's code fixes for the live link (dice-api2.example:2000). */
	public static final int SOCKET_PORT = 2000;
	/** Games each player plays in one awards period; after the last one the period is over for him (event 8). */
	public int awardsGames = 3;
	private static ServerSocket listening;
	private static final List<Socket> connections = new ArrayList<Socket>();

	/** One deal between two seats. */
	private static final class Round {
		final String vs;
		final int mode, stake;
		final GameServer.Account[] seat;
		final int[][] dice = new int[2][5];
		int turn, quantity, face, bidder = -1, winner = -1, real;
		boolean zhai;
		/** Who asked for another round after this one. */
		final boolean[] again = new boolean[2];

		Round(String vs, int mode, int stake, GameServer.Account a, GameServer.Account b) {
			this.vs = vs;
			this.mode = mode;
			this.stake = stake;
			this.seat = new GameServer.Account[] { a, b };
		}

		int of(GameServer.Account a) {
			return seat[0] == a ? 0 : 1;
		}
	}

	/** A challenge waiting for the challenged one's answer. */
	private static final class Challenge {
		final GameServer.Account from, to;
		final int bet;

		Challenge(GameServer.Account from, GameServer.Account to, int bet) {
			this.from = from;
			this.to = to;
			this.bet = bet;
		}
	}

	private final Random random = new Random();
	private GameServer server;
	private int nextVs = 1, period = 1, pool = 0;
	/** Each account's current or last round. */
	private final Map<Integer, Round> rounds = new HashMap<Integer, Round>();
	/** Events waiting for each account's next poll (socket "_" or announce.php match). */
	private final Map<Integer, Deque<JSONObject>> events = new HashMap<Integer, Deque<JSONObject>>();
	/** Accounts playing at a game screen themselves; the server plays for all others. */
	private final Set<Integer> players = new HashSet<Integer>();
	private final List<Challenge> challenges = new ArrayList<Challenge>();
	/** Challenge results and awards-match records by account id: win, lose, integral, games this period. */
	private final Map<Integer, int[]> challengeScore = new HashMap<Integer, int[]>();
	private final Map<Integer, int[]> awards = new LinkedHashMap<Integer, int[]>();
	private final Set<Integer> signedUp = new LinkedHashSet<Integer>();
	private final Map<Integer, int[]> loaded = new HashMap<Integer, int[]>();

	/** The game area of the server, its live socket listening on port (the app's code fixes 2000). */
	public static GameArea listen(GameServer server, int port) throws Exception {
		GameArea game = server.area(GameArea.class);
		game.server = server;
		synchronized (connections) {
			close();
			// another test run on this machine may hold the port: wait for it (up to 10 minutes)
			for (long end = System.currentTimeMillis() + 600000; listening == null;) {
				ServerSocket socket = new ServerSocket();
				socket.setReuseAddress(true);
				try {
					socket.bind(new InetSocketAddress("127.0.0.1", port));
					listening = socket;
				} catch (java.net.BindException e) {
					socket.close();
					if (System.currentTimeMillis() > end) {
						throw e;
					}
					Thread.sleep(200);
				}
			}
		}
		ServerSocket socket = listening;
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket s = socket.accept();
					synchronized (connections) {
						connections.add(s);
					}
					Thread line = new Thread(() -> game.serve(s), "game-socket-line");
					line.setDaemon(true);
					line.start();
				} catch (Exception e) {
					// closed
				}
			}
		}, "game-socket");
		accept.setDaemon(true);
		accept.start();
		return game;
	}

	/** Stops the live socket and drops its links (the app's next poll finds the link gone). */
	public static void close() throws Exception {
		synchronized (connections) {
			if (listening != null) {
				listening.close();
				listening = null;
			}
			for (Socket s : connections) {
				s.close();
			}
			connections.clear();
		}
	}

	/** Loaded dice: the account's next deal gives it these five faces (so a test knows both hands). */
	public void load(GameServer.Account a, int... faces) {
		synchronized (server) {
			loaded.put(a.id, faces.clone());
		}
	}

	/** A challenge from one account to another, as challenge.php send makes it; the server plays from's side. */
	public void challenge(GameServer.Account from, GameServer.Account to, int bet) throws Exception {
		synchronized (server) {
			challenges.removeIf(c -> c.from == from);
			challenges.add(new Challenge(from, to, bet));
			notify(to, 1, "1", from.name + "向你发起挑战，挑战金" + bet + "金币", 1601,
					new JSONObject().put("uid", String.valueOf(from.id)).put("name", from.name).put("gold", String.valueOf(bet)), from);
		}
	}

	/** The dice the account holds in its current or last round (for checking what a page shows). */
	public int[] dice(GameServer.Account a) {
		synchronized (server) {
			Round r = rounds.get(a.id);
			return r == null ? null : r.dice[r.of(a)].clone();
		}
	}

	/** One connection: {"operate":"bind","user":id} names the account, then each "_" gets one event line. */
	private void serve(Socket s) {
		try (Socket socket = s;
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
			GameServer.Account user = null;
			for (String line; (line = in.readLine()) != null;) {
				if (line.startsWith("{")) {
					JSONObject bind = new JSONObject(line);
					if ("bind".equals(bind.optString("operate"))) {
						synchronized (server) {
							user = server.account(bind.optString("user"));
							if (user != null) {
								players.add(user.id);
							}
						}
					}
				} else {
					synchronized (server) {
						out.println(next(user));
					}
				}
			}
		} catch (Exception e) {
			// the app closed the link
		}
	}

	private JSONObject next(GameServer.Account a) throws Exception {
		Deque<JSONObject> queue = a == null ? null : events.get(a.id);
		return queue == null || queue.isEmpty() ? new JSONObject().put("mode", 0).put("type", 0) : queue.poll();
	}

	private void send(GameServer.Account to, int mode, int type, JSONObject data) throws Exception {
		if (players.contains(to.id)) {
			events.computeIfAbsent(to.id, k -> new ArrayDeque<JSONObject>()).add(new JSONObject().put("mode", mode).put("type", type).put("data", data));
		}
	}

	@Override
	public JSONObject answer(GameServer server, GameServer.Request r) throws Exception {
		this.server = server;
		String call = r.php + "." + r.type;
		if (!call.matches("challenge\\..*|vs\\.(shout|open|breaks)|integral\\..*|announce\\.match")) {
			return null;
		}
		if (call.equals("integral.player_info")) {
			GameServer.Account a = server.account(r.get("user"));
			return a == null ? GameServer.result(-1, "用户不存在") : GameServer.result(1, "").put("data", record(a));
		}
		GameServer.Account me = r.me;
		if (me == null) {
			return GameServer.result(-9, "请先登录");
		}
		switch (call) {
		case "challenge.hall": {
			List<GameServer.Account> list = new ArrayList<GameServer.Account>();
			for (GameServer.Account a : server.accounts()) {
				if (a != me && r.get("order").equals(a.info.getOrDefault("sex", "0"))) {
					list.add(a);
				}
			}
			JSONArray data = new JSONArray();
			for (GameServer.Account a : page(list, r.get("page"), r.get("size"))) {
				data.put(GameServer.user(a));
			}
			return GameServer.result(1, "").put("data", data);
		}
		case "challenge.send": {
			GameServer.Account to = server.account(r.get("user"));
			int bet = number(r.get("bet"));
			if (to == null || to == me) {
				return GameServer.result(-1, "用户不存在");
			}
			if (bet < 100 || bet > me.gold || bet > to.gold) {
				return GameServer.result(-2, "金币不足，不能发起挑战");
			}
			players.add(me.id);
			if (to.sid == null) {
				// not online: the server takes the challenge for him and plays his side
				deal(2, bet, me, to, 1);
				return GameServer.result(2, "对方接受了挑战");
			}
			challenge(me, to, bet);
			return GameServer.result(1, "挑战已发出，等待对方回应");
		}
		case "challenge.cancel":
		case "challenge.accept":
		case "challenge.reject": {
			boolean cancel = call.equals("challenge.cancel");
			GameServer.Account other = server.account(r.get("user"));
			Challenge c = null;
			for (Challenge x : challenges) {
				if (cancel ? x.from == me && x.to == other : x.from == other && x.to == me) {
					c = x;
				}
			}
			if (c == null) {
				return GameServer.result(-1, "该挑战已过时");
			}
			challenges.remove(c);
			if (call.equals("challenge.accept")) {
				players.add(me.id);
				if (c.bet > me.gold || c.bet > c.from.gold) {
					return GameServer.result(-2, "金币不足");
				}
				deal(2, c.bet, c.from, me, 1);
				notify(c.from, 2, "1", me.name + "接受了你的挑战", 0, new JSONObject(), me);
			} else if (call.equals("challenge.reject")) {
				notify(c.from, 4, "1", me.name + "拒绝了你的挑战", 0, new JSONObject(), me);
			}
			return GameServer.result(1, "");
		}
		case "challenge.next": {
			Round last = rounds.get(me.id);
			if (last == null || last.mode != 2 || last.winner < 0) {
				return GameServer.result(-1, "没有可继续的比赛");
			}
			GameServer.Account other = last.seat[1 - last.of(me)];
			if (me.gold < last.stake || other.gold < last.stake) {
				return GameServer.result(-3, "金币不足");
			}
			// once both want it (the server always does for its side) the loser of the last round starts the next one
			last.again[last.of(me)] = true;
			if (!players.contains(other.id) || last.again[1 - last.of(me)]) {
				deal(2, last.stake, last.seat[0], last.seat[1], 1 - last.winner);
			}
			return GameServer.result(1, "");
		}
		case "challenge.no_continue": {
			Round last = rounds.get(me.id);
			if (last != null && last.vs.equals(r.get("vs"))) {
				rounds.remove(me.id);
				send(last.seat[1 - last.of(me)], 2, 9, new JSONObject().put("vs", last.vs));
			}
			return GameServer.result(1, "");
		}
		case "challenge.win_rank":
		case "challenge.friend_rank": {
			List<GameServer.Account> list = new ArrayList<GameServer.Account>();
			Set<String> friends = call.equals("challenge.friend_rank") ? friends(server, me) : null;
			for (GameServer.Account a : server.accounts()) {
				if (friends != null ? a == me || friends.contains(String.valueOf(a.id)) : r.get("sex").equals(a.info.getOrDefault("sex", "0"))) {
					list.add(a);
				}
			}
			list.sort((a, b) -> score(challengeScore, b)[0] - score(challengeScore, a)[0]);
			JSONArray data = new JSONArray();
			int rank = (Math.max(1, number(r.get("page"))) - 1) * 20;
			for (GameServer.Account a : page(list, r.get("page"), "20")) {
				data.put(GameServer.user(a).put("rank", String.valueOf(++rank)).put("integral", String.valueOf(score(challengeScore, a)[0]))
						.put("gold", String.valueOf(a.gold)));
			}
			return GameServer.result(1, "").put("data", data);
		}
		case "vs.shout": {
			Round round = rounds.get(me.id);
			if (round == null || round.winner >= 0 || !round.vs.equals(r.get("vs"))) {
				return GameServer.result(-1, "比赛已结束");
			}
			if (round.seat[round.turn] != me) {
				return GameServer.result(-2, "还没轮到你");
			}
			int q = number(r.get("quantity")), f = number(r.get("number"));
			boolean zhai = "1".equals(r.get("zhai")) || f == 1;
			if (!raises(round, q, f, zhai)) {
				return GameServer.result(0, "叫点无效");
			}
			bid(round, q, f, zhai);
			return GameServer.result(1, "");
		}
		case "vs.open": {
			Round round = rounds.get(me.id);
			if (round == null || round.winner >= 0 || !round.vs.equals(r.get("vs"))) {
				return GameServer.result(-1, "比赛已结束");
			}
			if (round.seat[round.turn] != me || round.bidder < 0) {
				return GameServer.result(-2, "还没轮到你");
			}
			open(round);
			return GameServer.result(1, "").put("data", result(round, me));
		}
		case "vs.breaks": {
			Round round = rounds.get(me.id);
			if (round != null && round.winner < 0) {
				// leaving a round loses it
				finish(round, 1 - round.of(me));
				send(round.seat[1 - round.of(me)], round.mode, 7, new JSONObject().put("vs", round.vs));
				periodOver(round);
			}
			return GameServer.result(1, "");
		}
		case "integral.info":
			return GameServer.result(1, "").put("data", new JSONObject().put("round", String.valueOf(period)).put("award_pool", String.valueOf(pool))
					.put("timer", "今天 23:59").put("balance_timer", left()));
		case "integral.stat":
			// 1 sign up, 2 enter, 0 this period is over for him
			return GameServer.result(!signedUp.contains(me.id) ? 1 : games(me) < awardsGames ? 2 : 0, "");
		case "integral.signup":
			if (signedUp.contains(me.id)) {
				return GameServer.result(-3, "不能重复报名");
			}
			if (me.gold < 100) {
				return GameServer.result(0, "金币不足");
			}
			signedUp.add(me.id);
			awards.putIfAbsent(me.id, new int[4]);
			return GameServer.result(1, "报名成功");
		case "integral.apply": {
			if (!signedUp.contains(me.id)) {
				return GameServer.result(-7, "你还没有报名");
			}
			if (me.gold < 100) {
				return GameServer.result(-6, "你的金币不足");
			}
			players.add(me.id);
			GameServer.Account rival = rival(server, me);
			if (rival == null) {
				return GameServer.result(-2, "没有合适的对手");
			}
			awards.putIfAbsent(rival.id, new int[4]);
			deal(1, 100, rival, me, 1);
			return GameServer.result(1, "");
		}
		case "integral.rank": {
			List<GameServer.Account> ranked = ranked();
			JSONArray data = new JSONArray();
			for (int i = 0; i < ranked.size(); i++) {
				GameServer.Account a = ranked.get(i);
				data.put(new JSONObject().put("person", GameServer.user(a)).put("rank", String.valueOf(i + 1))
						.put("integral", String.valueOf(awards.get(a.id)[2])).put("gold", String.valueOf(prize(i + 1))));
			}
			return GameServer.result(1, "").put("data", data).put("rank_date", "第" + period + "期").put("player_record", record(me));
		}
		case "announce.match": {
			players.add(me.id);
			return next(me);
		}
		default:
			return null;
		}
	}

	/** A new round between a and b; seat first bids first. The rule: the server plays every seat not at a game screen. */
	private void deal(int mode, int stake, GameServer.Account a, GameServer.Account b, int first) throws Exception {
		Round round = new Round(String.valueOf(nextVs++), mode, stake, a, b);
		for (int s = 0; s < 2; s++) {
			int[] preset = loaded.remove(round.seat[s].id);
			for (int i = 0; i < 5; i++) {
				round.dice[s][i] = preset != null ? preset[i] : 1 + random.nextInt(6);
			}
			rounds.put(round.seat[s].id, round);
		}
		round.turn = first;
		for (int s = 0; s < 2; s++) {
			JSONObject data = new JSONObject().put("u", String.valueOf(round.seat[1 - s].id)).put("first", s == first ? 1 : 0).put("vs", round.vs)
					.put("r", String.valueOf(nextVs - 1)).put("win", String.valueOf(stake * 9 / 10)).put("lose", String.valueOf(stake));
			for (int i = 0; i < 5; i++) {
				data.put("n" + (i + 1), round.dice[s][i]);
			}
			send(round.seat[s], mode, 1, data);
		}
		play(round);
	}

	/** A raise must name more dice, or as many on a higher face, or the 1s; going to 斋 may keep the face; leaving 斋 needs twice the dice. */
	private static boolean raises(Round r, int q, int f, boolean zhai) {
		if (q < 2 || q > 10 || f < 1 || f > 6) {
			return false;
		}
		if (r.bidder < 0) {
			return true;
		}
		if (r.zhai && !zhai) {
			return q >= 2 * r.quantity;
		}
		return q > r.quantity || q == r.quantity && (f > r.face || f == 1 && r.face != 1 || zhai && !r.zhai && f >= r.face);
	}

	private void bid(Round round, int q, int f, boolean zhai) throws Exception {
		round.quantity = q;
		round.face = f;
		round.zhai = zhai;
		round.bidder = round.turn;
		round.turn = 1 - round.turn;
		send(round.seat[round.turn], round.mode, 2,
				new JSONObject().put("quantity", String.valueOf(q)).put("number", String.valueOf(f)).put("zhai", zhai ? 1 : 0).put("vs", round.vs));
		play(round);
	}

	/** The server's move for a seat nobody plays at a screen. */
	private void play(Round round) throws Exception {
		GameServer.Account me = round.seat[round.turn];
		if (players.contains(me.id) || round.winner >= 0) {
			return;
		}
		int[] mine = round.dice[round.turn];
		int best = 2;
		for (int f = 2; f <= 6; f++) {
			if (count(mine, f, false) > count(mine, best, false)) {
				best = f;
			}
		}
		if (round.bidder >= 0) {
			// expected: own dice plus a third of the other's five (a sixth for 斋 or 1s)
			double expect = count(mine, round.face, round.zhai) + 5.0 / (round.zhai || round.face == 1 ? 6 : 3);
			if (round.quantity > expect + 0.5) {
				open(round);
				return;
			}
		}
		int q = round.bidder < 0 ? Math.max(2, count(mine, best, false)) : round.quantity + (best > round.face ? 0 : 1);
		while (q <= 10 && !raises(round, q, best, round.zhai)) {
			q++;
		}
		if (q > 10) {
			open(round);
			return;
		}
		bid(round, q, best, round.zhai);
	}

	private static int count(int[] dice, int face, boolean zhai) {
		int n = 0;
		for (int d : dice) {
			if (d == face || !zhai && face != 1 && d == 1) {
				n++;
			}
		}
		return n;
	}

	/** The seat to move opens the last bid: the bidder wins when the dice hold at least the bid. */
	private void open(Round round) throws Exception {
		round.real = count(round.dice[0], round.face, round.zhai) + count(round.dice[1], round.face, round.zhai);
		finish(round, round.real >= round.quantity ? round.bidder : round.turn);
		for (int s = 0; s < 2; s++) {
			send(round.seat[s], round.mode, 3, result(round, round.seat[s]));
		}
		periodOver(round);
	}

	/** After an awards game: the period is over for a player who has played all his games (event 8). */
	private void periodOver(Round round) throws Exception {
		for (int s = 0; round.mode == 1 && s < 2; s++) {
			if (score(awards, round.seat[s])[3] >= awardsGames) {
				send(round.seat[s], 1, 8, new JSONObject());
			}
		}
	}

	private void finish(Round round, int winner) {
		round.winner = winner;
		GameServer.Account w = round.seat[winner], l = round.seat[1 - winner];
		if (round.mode == 2) {
			l.gold -= round.stake;
			w.gold += round.stake * 9 / 10;
			score(challengeScore, w)[0]++;
			score(challengeScore, l)[1]++;
		} else {
			l.gold -= 100;
			pool += 100;
			score(awards, w)[0]++;
			score(awards, w)[2] += 10;
			score(awards, l)[1]++;
			score(awards, w)[3]++;
			score(awards, l)[3]++;
		}
	}

	/** The result as one seat sees it: winner 1 = you, the other's dice, the winner's uid; stake or points. */
	private JSONObject result(Round round, GameServer.Account to) throws Exception {
		int s = round.of(to);
		JSONObject data = new JSONObject().put("winner", round.winner == s ? 1 : 0).put("real", String.valueOf(round.real)).put("still", 0)
				.put("final", String.valueOf(round.seat[round.winner].id));
		for (int i = 0; i < 5; i++) {
			data.put("n" + (i + 1), round.dice[1 - s][i]);
		}
		if (round.mode == 2) {
			return data.put("plan", String.valueOf(round.stake)).put("fact", String.valueOf(round.winner == s ? round.stake * 9 / 10 : round.stake))
					.put("times", String.valueOf(score(challengeScore, to)[0] + score(challengeScore, to)[1])).put("vs", round.vs);
		}
		int[] rec = score(awards, to);
		return data.put("scores", String.valueOf(rec[2])).put("rank", String.valueOf(ranked().indexOf(to) + 1)).put("score", round.winner == s ? "10" : "0");
	}

	private static int[] score(Map<Integer, int[]> table, GameServer.Account a) {
		return table.computeIfAbsent(a.id, k -> new int[4]);
	}

	/** The awards players by points. */
	private List<GameServer.Account> ranked() {
		List<GameServer.Account> list = new ArrayList<GameServer.Account>();
		for (GameServer.Account a : server.accounts()) {
			if (awards.containsKey(a.id)) {
				list.add(a);
			}
		}
		list.sort((a, b) -> awards.get(b.id)[2] - awards.get(a.id)[2]);
		return list;
	}

	/** The top ten share the pool: rank r gets (11 - r) / 55 of it. */
	private int prize(int rank) {
		return rank > 10 ? 0 : pool * (11 - rank) / 55;
	}

	private JSONObject record(GameServer.Account a) throws Exception {
		int[] rec = awards.getOrDefault(a.id, new int[4]);
		int rank = ranked().indexOf(a) + 1;
		return new JSONObject().put("person", GameServer.user(a)).put("round", String.valueOf(rec[3] + 1)).put("win", String.valueOf(rec[0]))
				.put("lose", String.valueOf(rec[1])).put("integral", String.valueOf(rec[2])).put("rank", String.valueOf(rank))
				.put("gold", String.valueOf(prize(rank))).put("pool", String.valueOf(pool));
	}

	/** The next opponent: of the accounts the server plays for, the one with the fewest awards games. */
	private GameServer.Account rival(GameServer server, GameServer.Account me) {
		GameServer.Account best = null;
		for (GameServer.Account a : server.accounts()) {
			if (a != me && !players.contains(a.id) && (best == null || games(a) < games(best))) {
				best = a;
			}
		}
		return best;
	}

	private int games(GameServer.Account a) {
		return awards.containsKey(a.id) ? awards.get(a.id)[3] : 0;
	}

	/** Whom the account follows, as the server's user.php my_focus answers it. */
	private static Set<String> friends(GameServer server, GameServer.Account me) throws Exception {
		Set<String> ids = new HashSet<String>();
		for (GameServer.Area area : server.areas()) {
			if (area instanceof GameArea) {
				continue;
			}
			Map<String, String> form = new HashMap<String, String>();
			form.put("type", "my_focus");
			form.put("sid", me.sid);
			form.put("page", "1");
			form.put("size", "1000");
			JSONObject answer = area.answer(server, new GameServer.Request("user", "my_focus", form, new HashMap<String, byte[]>(), me));
			JSONArray data = answer == null ? null : answer.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				ids.add(data.getJSONObject(i).optString("id"));
			}
		}
		return ids;
	}

	private void notify(GameServer.Account to, int type, String kind, String content, int jump, JSONObject jumpData, GameServer.Account from) throws Exception {
		to.inbox.add(new JSONObject().put("type", type).put("kind", kind).put("content", content).put("jump", jump).put("jump_data", jumpData.toString())
				.put("time", System.currentTimeMillis()).put("sender_uid", String.valueOf(from.id)).put("sender_name", from.name).put("sender_logo", ""));
	}

	/** Time left in today's period, e.g. "3小时12分". */
	private static String left() {
		Calendar now = Calendar.getInstance();
		int minutes = 24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
		return minutes / 60 + "小时" + minutes % 60 + "分";
	}

	private static <T> List<T> page(List<T> list, String page, String size) {
		int n = Math.max(1, number(size)), from = (Math.max(1, number(page)) - 1) * n;
		return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + n));
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
