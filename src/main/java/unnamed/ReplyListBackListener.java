/*
 * Back button handler for ReplyListView; each click calls its goBack.
 */
package unnamed;

import android.view.View;

final class ReplyListBackListener implements View.OnClickListener {
	final ReplyListView owner;

	ReplyListBackListener(ReplyListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.goBack();
	}
}
