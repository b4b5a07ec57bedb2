package unnamed;

import android.view.View;

/**
 * Result dialog button. The dialog is dismissed before restartMatch runs.
 */
final class DismissClickListener2 implements View.OnClickListener {

	public final void onClick(final View v) {
		game.resultDialog.dismiss();
		game.restartMatch();
	}

	final AwardsMatchGame game;

	DismissClickListener2(final AwardsMatchGame game) {
		this.game = game;
	}
}
