/*
 * Right title-bar button listener installed by MessageDetailPage.onShow; a tap leaves the message
 * page through goBack.
 */
package unnamed;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final MessageDetailPage owner;

	CloseClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onClick(View v) {
		owner.goBack();
	}
}
