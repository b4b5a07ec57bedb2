/*
 * Removes the conversation shown on MessageDetailPage from the app-wide thread list when the
 * delete button is tapped.
 */
package unnamed;

import android.view.View;

final class DeleteThreadClickListener implements View.OnClickListener {
	final MessageDetailPage owner;

	DeleteThreadClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onClick(View paramView) {
		MessageDetailPage messageDetailPage = this.owner;
		View localView = this.owner.contentView;
		// With only one conversation left, removing it leaves nothing to show, so the page closes;
		// otherwise the thread strip is rebuilt from the shortened list and the page's root view.
		if (messageDetailPage.app.mThreaders.size() == 1) {
			messageDetailPage.app.mThreaders.remove(messageDetailPage.currentThreader);
			messageDetailPage.goBack();
		} else {
			messageDetailPage.app.mThreaders
					.remove(messageDetailPage.currentThreader);
			messageDetailPage.threaderLayout.setData(
					messageDetailPage.app.mThreaders, localView);
		}
	}
}
