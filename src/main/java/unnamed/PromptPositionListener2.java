/*
 * LEFT shows the waiting prompt, RIGHT starts a mode 13 request and leaves through goBack, and any
 * other position is ignored.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt.Position;

final class PromptPositionListener2 implements PositionListener {
	final DiceMatchView owner;

	PromptPositionListener2(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPositionSelected(Position position) {
		switch (position) {
		case LEFT:
			owner.showWaitingPrompt();
			break;
		case RIGHT:
			new NetworkThread(owner, 13).start();
			owner.goBack();
			break;
		default:
			break;
		}
	}
}
