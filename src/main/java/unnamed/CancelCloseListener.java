/*
 * Cancelling the attached dialog sends the match view back through goBack, without any server
 * request.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelCloseListener implements DialogInterface.OnCancelListener {
	final DiceMatchView owner;

	CancelCloseListener(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.goBack();
	}
}
