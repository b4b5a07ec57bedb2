/*
 * Reloads the presenter behind the tapped DynamicPage tab: 0 the first, 1 the second; other
 * positions do nothing.
 */
package unnamed;

final class DynamicTabListener implements OnTabClickListener {
	final DynamicPage page;

	DynamicTabListener(DynamicPage context) {
		this.page = context;
	}

	@Override
	public void onTabSelected(int position) {
		if (position == 0) {
			page.allPresenter.loadData(null);
		} else if (position == 1) {
			page.friendPresenter.loadData(null);
		}
	}
}
