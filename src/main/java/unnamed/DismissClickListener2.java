package unnamed;

import android.view.View;

/**
 * Result dialog button. The dialog is dismissed before onResultDialogClosed runs.
 */
final class DismissClickListener2 implements View.OnClickListener {

	public final void onClick(final View v) {
		game.resultDialog.dismiss();
		game.onResultDialogClosed();
	}

	final AwardsMatchGame game;

	DismissClickListener2(final AwardsMatchGame game) {
		this.game = game;
	}
}
