/*
 * Runs the accept or reject call for a ChallengeView off the UI thread and posts the result
 * through the view's handler, where ChallengeHandler switches on the same action code.
 */
package unnamed;

import android.os.Message;

import com.torvatro.sns.dicegame.entity.GlobalApp;

final class ChallengeActionThread extends Thread {
	private int action;
	private String uSid;
	private DiceGameApi diceGame;
	final ChallengeView owner;
	
	public ChallengeActionThread(ChallengeView chv, int action) {
		// The session id and API object are read when the thread is built, not when it runs.
		this.uSid = GlobalApp.uSid;
		this.diceGame = GlobalApp.getDiceGame();
		this.owner = chv;
		this.action = action;
	}

	@Override
	public final void run() {
		Message message = new Message();
		// Only 0 (accept) and 1 (reject) send a message; any other action ends without one.
		switch (this.action) {
		case 0:
			message.obj = this.diceGame.acceptChallenge(this.uSid,
					this.owner.uid, this.owner.coinSum);
			message.what = this.action;
			this.owner.handler.sendMessage(message);
			break;
		case 1:
			message.obj = this.diceGame.rejectChallenge(this.uSid,
					this.owner.uid);
			message.what = this.action;
			this.owner.handler.sendMessage(message);
			break;
		}
	}
}
