/*
 * A CENTER selection starts the mode 13 request, closes the wait prompt and leaves through goBack;
 * other positions do nothing.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt.Position;

final class CenterQuitListener implements PositionListener {
	final DiceMatchView owner;

	CenterQuitListener(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPositionSelected(Position position) {
		if (position == Position.CENTER) {
			new NetworkThread(owner, 13).start();
			owner.waitPrompt.dismiss();
			owner.goBack();
		}
	}
}
