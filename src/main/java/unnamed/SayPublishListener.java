/*
 * Right title-bar button handler for SayView: opens page 1803 with no data.
 */
package unnamed;

import android.view.View;

final class SayPublishListener implements View.OnClickListener {
	final SayView owner;

	SayPublishListener(SayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.openPage(1803, null,
				false);
	}
}
