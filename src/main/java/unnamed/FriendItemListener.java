/*
 * Routes list events for FriendListPage2: a refresh reloads that tab with code 902, which skips
 * the loading popup, and an item tap opens page code 1100 with the friend.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

final class FriendItemListener implements ChallengeActionListener {
	final FriendListPage2 page;

	FriendItemListener(FriendListPage2 context) {
		this.page = context;
	}

	@Override
	public void onTabRefresh(int position) {
		if (position == 0)
			page.loadFriendList(902);
		else if (position == 1)
			page.loadFansList(902);
	}

	@Override
	public void onItemClick(int position) {
		// Positions are offset by one from the adapter items, so position 1 reads items[0].
		ResponseObject.Friend friend = (ResponseObject.Friend) page.friendAdapter.items
				.get(position - 1);

		page.openPage(1100, friend, false);
	}
}
