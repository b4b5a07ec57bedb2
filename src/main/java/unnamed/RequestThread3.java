/*
 * Runs one blocking match task on its own thread, chosen by taskType, and posts the result to
 * game.handler2 with the task number as what. Single-request tasks call one game.diceGame method
 * and send its return value as obj, except task 6, which sends nothing. Tasks 1, 10, 12 and 14
 * loop about once a second while a game flag stays true: roundStarted, waiting, rolling or ready,
 * in that order. Tasks 10 and 14 also clear their own flag on reaching zero. Task 1 refreshes
 * game.timestamp on each event, and task 12 reads it to detect a lost heartbeat.
 */
package unnamed;

import android.os.Message;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

final class RequestThread3 extends Thread {

	public final void run() {
		final Message message = new Message();
		switch (taskType) {
		case 0:
			message.obj = game.diceGame.applyForMatch(sessionId);
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		// 心跳请求数据
		case 1:
			while (game.roundStarted) {
				try {
					// The session id is read again on each poll, so a change in GlobalApp.uSid
					// applies from the next request.
					sessionId = GlobalApp.uSid;
					final AppEntity entity = game.diceGame.fetchMatch(sessionId);
					// Type 0 entities carry no event and are dropped; only events refresh the
					// timestamp, so quiet periods also age it.
					if (entity.getType() != 0) {
						final Message msg = new Message();
						msg.obj = entity;
						msg.what = taskType;
						game.handler2.sendMessage(msg);
						game.timestamp = System.currentTimeMillis();
					}
					System.out.println("run");
					// A failed poll skips this sleep, because the catch blocks follow it, so the
					// next poll starts at once.
					Thread.sleep(1000);
				} catch (final ConnectTimeoutException e) {
					e.printStackTrace();
					System.out.println("心跳请求超时");
				} catch (final SocketTimeoutException e) {
					e.printStackTrace();
					System.out.println("心跳请求超时");
				} catch (final InterruptedException e) {
					e.printStackTrace();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			// pointString, faceStr, vsidStr and senderUid are set only by the seven-argument
			// constructor; with the other constructors they are null.
			message.obj = game.diceGame.shout(pointString, faceStr, vsidStr, senderUid,
					sessionId);
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		case 3:

			final AppEntity result = game.diceGame.nextRound(sessionId);
			final Message msg1 = game.handler2.obtainMessage();
			msg1.obj = result;
			msg1.what = taskType;
			game.handler2.sendMessage(msg1);
			break;
		case 4:
			message.obj = game.diceGame.loadPlayerInfo(vsidString);
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		case 5:
			message.obj = game.diceGame.openVs(senderUid, sessionId, 1);
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		// 发请求
		case 6:
			game.diceGame.applyForMatch(sessionId);
			break;
		// 倒计时，从8秒开始
		case 10:
			// Example: the loop sends 8, 7 and so on down to 1, then 0, which makes nine messages
			// about a second apart. Sending 0 also clears waiting so the loop ends; clearing
			// waiting elsewhere ends it early.
			int countdown = 8;
			game.waiting = true;
			while (game.waiting) {
				try {
					if (countdown == 0) {
						final Message msg2 = new Message();
						msg2.arg1 = countdown;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);
						game.waiting = false;
					} else {
						final Message msg2 = new Message();
						msg2.arg1 = countdown;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);
						countdown--;
					}
					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;

		case 11:
			message.obj = game.diceGame.breakVs(sessionId);
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		// 这里是传递比赛进程的时间
		case 12:

			// markRolling runs before the loop first reads game.rolling.
			game.markRolling();

			while (game.rolling) {
				System.out.println("time");
				try {

					// Once game.countdown reaches 0, a 0 is sent again every second until rolling
					// is cleared.
					if (game.countdown == 0) {
						final Message msg2 = new Message();
						msg2.arg1 = game.countdown;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);
					} else {
						final Message msg2 = new Message();
						msg2.arg1 = game.countdown;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);
						game.countdown--;
					}

					// Example: at 61 s since the last event, 999 is sent once or twice while
					// inside the 60 to 62 s window; at 63 s nothing is sent; at 66 s, 1000 is sent
					// every second until the loop stops.
					if (System.currentTimeMillis() - game.timestamp > 60 * 1000) {
						if (System.currentTimeMillis() - game.timestamp < 62 * 1000) {
							// 六十秒没收到心跳中止比赛（出现异常）
							game.handler2.sendEmptyMessage(999); // 提示用户
						} else if (System.currentTimeMillis() - game.timestamp > 65 * 1000)
						// 超过65秒未收到则强制中止比赛
						{
							game.handler2.sendEmptyMessage(1000);
						}
					}

					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		case 13:
			final Object result1 = game.diceGame.loadPlayerInfo(vsidString);
			message.obj = result1;
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		// 倒计时，从15秒开始
		case 14:
			// Works like task 10 but counts from 15 and is stopped through ready.
			int time = 15;
			game.ready = true;
			while (game.ready) {
				try {
					if (time == 0) {
						final Message msg2 = game.handler2.obtainMessage();
						msg2.arg1 = time;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);
						game.ready = false;
					} else {
						final Message msg2 = game.handler2.obtainMessage();
						msg2.arg1 = time;
						msg2.what = taskType;
						game.handler2.sendMessage(msg2);

						time--;
					}
					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		case 15:
			final Object result2 = game.diceGame.loadPlayerInfo(vsidString);
			message.obj = result2;
			message.what = taskType;
			game.handler2.sendMessage(message);
			break;
		}
	}

	RequestThread3(final AwardsMatchGame game, final int taskType) {
		super();
		this.game = game;
		this.taskType = taskType;
	}

	/**
	 * Stores the room id that tasks 4, 13 and 15 pass to loadPlayerInfo.
	 */
	RequestThread3(final AwardsMatchGame game, final int taskType, final String vsidStr) {
		super();
		this.game = game;
		this.taskType = taskType;
		this.vsidString = vsidStr;
	}

	/**
	 * Fills pointString, faceStr, vsidStr, senderUid and vsidString in argument order.
	 */
	RequestThread3(final AwardsMatchGame game, final int taskType, final String faces,
			final String turnId, final String vsidStr_, final String sources, final String roomId) {
		super();
		this.game = game;
		this.taskType = taskType;
		pointString = faces;
		faceStr = turnId;
		vsidStr = vsidStr_;
		senderUid = sources;
		vsidString = roomId;
	}

	/**
	 * Captured at construction; only task 1 refreshes it.
	 */
	private String sessionId = GlobalApp.uSid;
	private int taskType;
	private String pointString;
	private String faceStr;
	private String vsidStr;
	private String senderUid;
	private String vsidString;
	final AwardsMatchGame game;
}
