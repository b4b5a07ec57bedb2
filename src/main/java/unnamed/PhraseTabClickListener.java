/*
 * Refreshes the MessageBoxView tab selected in tabButton: index 0 game, 1 chat, 2 reply, 3 system;
 * other indexes do nothing.
 */
package unnamed;

import android.view.View;

final class PhraseTabClickListener implements View.OnClickListener {
	final MessageBoxView owner;

	PhraseTabClickListener(MessageBoxView paramMessageBoxView) {
		this.owner = paramMessageBoxView;
	}

	@Override
	public final void onClick(View paramView) {
		switch (this.owner.tabButton.getCurrentIndex()) {
		default:
			return;
		case 0:
			this.owner.gameTab.refresh();
			return;
		case 1:
			this.owner.chatTab.refresh();
			return;
		case 2:
			this.owner.replyTab.refresh();
			return;
		// Case 3 falls out of the switch to reach the system refresh below.
		case 3:
		}

		this.owner.systemTab.refresh();
	}
}
