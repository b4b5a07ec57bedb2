/*
 * Back button handler for ReplyPublishView; each click calls its goBack.
 */
package unnamed;

import android.view.View;

final class ReplyPublishBackListener implements View.OnClickListener {
	final ReplyPublishView owner;

	ReplyPublishBackListener(ReplyPublishView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.goBack();
	}
}
