/*
 * Forwards a click on the title bar's left button to FriendListPage2.onLeftButtonClick.
 */
package unnamed;

import android.view.View;

final class FriendListHeaderClickListener implements View.OnClickListener {
	final FriendListPage2 page;

	FriendListHeaderClickListener(FriendListPage2 context) {
		this.page = context;
	}

	@Override
	public void onClick(View v) {
		page.onLeftButtonClick();
	}
}
