/*
 * Dialog button that, when the network check passes, starts task 11 to break off the match and
 * leaves the page without waiting for its reply; otherwise it does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

	public final void onClick(final DialogInterface dialog, final int which) {
		if (game.globalApp.chickNet()) {
			final RequestThread3 rv1 = new RequestThread3(game, 11);
			rv1.start();
			game.goBack();
		}
	}

	final AwardsMatchGame game;

	RetryClickListener(final AwardsMatchGame game) {
		this.game = game;
	}
}
