/*
 * Cancelling the dialog starts a mode 13 request on its own thread, then leaves through goBack
 * without waiting for it.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelQuitListener implements DialogInterface.OnCancelListener {
	final DiceMatchView owner;

	CancelQuitListener(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		new NetworkThread(owner, 13).start();
		owner.goBack();
	}
}
