/*
 * Scroll-view refresh listener that calls the page's refresh, which reloads with request type 902.
 */
package unnamed;

final class UserProfileRefreshListener implements OnRefreshListener {
	final UserProfilePage page;

	UserProfileRefreshListener(UserProfilePage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		page.refresh();
	}
}
