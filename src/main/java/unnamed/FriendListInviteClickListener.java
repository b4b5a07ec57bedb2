/*
 * Opens page code 3300 on click, the same code the left button's handler opens.
 */
package unnamed;

import android.view.View;

final class FriendListInviteClickListener implements View.OnClickListener {
	final FriendListPage2 page;

	FriendListInviteClickListener(FriendListPage2 context) {
		this.page = context;
	}

	@Override
	public void onClick(View v) {
		page.openPage(3300, null, false);
	}
}
