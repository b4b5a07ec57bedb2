/*
 * Back button handler for ChallengeView; each click calls its goBack.
 */
package unnamed;

import android.view.View;

final class ChallengeBackListener implements View.OnClickListener {
	final ChallengeView owner;

	ChallengeBackListener(ChallengeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.goBack();
	}
}
