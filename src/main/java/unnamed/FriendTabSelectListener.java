/*
 * Stores the tapped tab in FriendListPage2.tabIndex so that onStart2 reloads it later, then loads
 * it now with code 901, which shows the popup.
 */
package unnamed;

final class FriendTabSelectListener implements OnTabClickListener {
	final FriendListPage2 page;

	FriendTabSelectListener(FriendListPage2 context) {
		this.page = context;
	}

	@Override
	public void onTabSelected(int position) {
		page.tabIndex = position;
		if (position == 0) {
			page.loadFriendList(901);
		} else if (position == 1) {
			page.loadFansList(901);
		}
	}
}
