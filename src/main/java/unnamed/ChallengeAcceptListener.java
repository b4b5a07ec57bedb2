/*
 * Accept button handler: when owner.app.chickNet() returns true, it starts a ChallengeActionThread
 * with action 0 and disables both buttons.
 */
package unnamed;

import android.view.View;

final class ChallengeAcceptListener implements View.OnClickListener {
	final ChallengeView owner;

	ChallengeAcceptListener(ChallengeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.app.chickNet()) {
			new ChallengeActionThread(owner, 0).start();
			owner.acceptButton.setEnabled(false);
			owner.declineButton.setEnabled(false);
		}
	}
}
