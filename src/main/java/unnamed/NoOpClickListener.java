/*
 * Click listener that does nothing; createView sets it on the delete button before
 * DeleteThreadClickListener replaces it.
 */
package unnamed;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final MessageDetailPage owner;

	NoOpClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onClick(View paramView) {
	}
}
