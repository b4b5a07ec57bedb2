/*
 * A click starts the mode 11 request and leaves only when chickNet reports true; otherwise the
 * click does nothing and the view stays.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener3 implements DialogInterface.OnClickListener {
	final DiceMatchView owner;

	RetryClickListener3(DiceMatchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (owner.globalApp.chickNet()) {
			new NetworkThread(owner, 11).start();
			owner.goBack();
		}
	}
}
