/*
 * Shows MessageBoxView's challenge dialog when the prompt reports the LEFT position; other
 * positions are ignored.
 */
package unnamed;

import com.torvatro.sns.dicegame.util.Prompt;

public final class PromptPositionListener3 implements PositionListener {
	final MessageBoxView owner;

	public PromptPositionListener3(MessageBoxView paramMessageBoxView) {
		this.owner = paramMessageBoxView;
	}

	@Override
	public final void onPositionSelected(Prompt.Position paramPosition) {
		if (paramPosition == Prompt.Position.LEFT) {
			this.owner.challengeDialog.show();
		}
	}
}
