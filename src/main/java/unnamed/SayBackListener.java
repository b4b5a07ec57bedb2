/*
 * Back button handler for SayView; each click calls its goBack.
 */
package unnamed;

import android.view.View;

final class SayBackListener implements View.OnClickListener {
	final SayView owner;

	SayBackListener(SayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.goBack();
	}
}
