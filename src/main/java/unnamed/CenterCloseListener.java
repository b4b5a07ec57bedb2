/*
 * Only a CENTER selection on the prompt leaves through goBack; every other position is ignored.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt.Position;

final class CenterCloseListener implements PositionListener {
	final DiceMatchView owner;

	CenterCloseListener(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPositionSelected(Position position) {
		if (position == Position.CENTER)
			owner.goBack();
	}
}
