/*
 * Runs one blocking DiceMatchView call per mode off the UI thread and posts the AppEntity reply to
 * owner.delayHandler, with what set to the mode so BattleHandler can branch on it. Modes 6 and 13
 * send a request and post nothing. Modes 1, 10 and 12 are loops steered by view flags: 1 polls
 * every second while isRunning is true, 10 counts down from 5 while bidding is true, and 12 counts
 * down owner.countdown while resultVisible is true and checks startTime. Mode 2 reads the first
 * four string arguments, mode 4 reads the fifth and mode 5 reads the fourth.
 */
package unnamed;

import android.os.Message;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

final class NetworkThread extends Thread {
	final DiceMatchView owner;
	private int mode;
	private String firstArg;
	private String secondArg;
	private String thirdArg;
	private String fourthArg;
	private String fifthArg;
	/**
	 * sid is read from GlobalApp.uSid when the thread is built; only mode 1 rereads it, on each
	 * poll.
	 */
	private String sid = GlobalApp.uSid;

	NetworkThread(DiceMatchView owner, int mode) {
		super();
		this.owner = owner;
		this.mode = mode;
	}

	NetworkThread(DiceMatchView owner, int mode, String arg1, String arg2,
			String arg3, String arg4, String arg5) {
		super();
		this.owner = owner;
		this.mode = mode;
		firstArg = arg1;
		secondArg = arg2;
		thirdArg = arg3;
		fourthArg = arg4;
		fifthArg = arg5;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		switch (mode) {
		case 0:
			AppEntity result = owner.diceGame.applyForMatch(sid);
			msg.obj = result;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
			break;
		case 1:
			while (owner.isRunning) {
				try {
					sid = GlobalApp.uSid;
					AppEntity entity = owner.diceGame.pollSocketEvent(
							owner.matchType);
					// Type 0 means there is no event, so only real events are posted; each one
					// resets startTime, which the mode 12 loop measures its silence from.
					if (entity.getType() != 0) {
						// A fresh Message is made for each send because a sent Message belongs to
						// the queue and must not be reused.
						msg = new Message();
						msg.obj = entity;
						msg.what = mode;
						owner.delayHandler.sendMessage(msg);
						owner.startTime = System.currentTimeMillis();
					}
					System.out.println("run");
					Thread.sleep(1000L);
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					System.out.println("比赛心跳请求超时");
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					System.out.println("比赛心跳请求超时");
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("比赛心跳请求超时3");
				}
			}
			break;
		case 2:
			AppEntity t = owner.diceGame.shout(firstArg,
					secondArg, thirdArg, fourthArg, sid);
			msg.obj = t;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
			break;
		case 3:
			AppEntity t1 = owner.diceGame.nextRound(sid);
			msg = owner.delayHandler.obtainMessage();
			msg.obj = t1;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
			break;
		case 4:
			AppEntity t2 = owner.diceGame.loadUserProfile(
					fifthArg, sid);
			msg.obj = t2;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
			break;
		case 5:
			AppEntity t3 = owner.diceGame.openVs(fourthArg, sid,
					owner.matchType);
			msg.obj = t3;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
			break;
		case 6:
			owner.diceGame.applyForMatch(sid);
			break;
		case 10:
			owner.bidding = true;
			// Worked trace: the messages carry 5, 4, 3, 2, 1 and then 0, one second apart, and
			// after the 0 the loop clears bidding and ends. waitSeconds holds the next value to
			// send, and anything else that clears bidding ends the loop early.
			int sec = 5;
			while (owner.bidding) {
				try {

					if (sec == 0) {
						msg = new Message();
						msg.arg1 = sec;
						msg.what = mode;
						owner.delayHandler.sendMessage(msg);
						owner.bidding = false;
					} else {
						msg = new Message();
						msg.arg1 = sec;
						msg.what = mode;
						owner.delayHandler.sendMessage(msg);
						sec--;
					}
					owner.waitSeconds = sec;
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		case 11:
			AppEntity entity1 = owner.diceGame.breakVs(sid);
			msg.obj = entity1;
			msg.what = mode;
			owner.delayHandler.sendMessage(msg);
 			break;
		case 12:
			// The loop runs until something clears resultVisible; at 0 it keeps sending 0 every
			// second and never goes negative.
			owner.resultVisible = true;
			while (owner.resultVisible) {
				System.out.println("time");
				try {
					if (owner.countdown == 0) {
						msg = new Message();
						msg.arg1 = owner.countdown;
						msg.what = mode;
						owner.delayHandler.sendMessage(msg);
					} else {
						msg = new Message();
						msg.arg1 = owner.countdown;
						msg.what = mode;
						owner.delayHandler.sendMessage(msg);
						owner.countdown--;
					}
					// warn after 60 s without a heartbeat answer, leave after 65 s
					if (System.currentTimeMillis() - owner.startTime > 60000L) {
						// With one-second ticks, 999 is sent only in the window from 60 s to 62 s,
						// about two warnings; nothing is sent from 62 s to 65 s, and after 65 s,
						// 1000 is sent on every tick until the loop stops.
						if (System.currentTimeMillis() - owner.startTime < 62000L) {
							owner.delayHandler.sendEmptyMessage(999);
						} else if (System.currentTimeMillis() - owner.startTime > 65000L) {
							owner.delayHandler.sendEmptyMessage(1000);
						}
					}
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		case 13:
			// Mode 13 calls declineContinue with currentBid and posts no reply.
			owner.diceGame.declineContinue(sid, owner.currentBid);
			break;
		default:
			break;
		}
	}
}
