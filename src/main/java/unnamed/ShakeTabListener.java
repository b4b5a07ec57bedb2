/*
 * Tab listener for ShakeView: it calls onShow(null) on the page for the chosen tab, firstPage for
 * 0 and secondPage for 1, and does nothing for any other index.
 */
package unnamed;

final class ShakeTabListener implements OnTabClickListener {
	final ShakeView page;

	ShakeTabListener(ShakeView view) {
		page = view;
	}

	@Override
	public final void onTabSelected(int i) {
		if (i == 0)
			page.firstPage.onShow(null);
		else if (i == 1)
			page.secondPage.onShow(null);
	}
}
