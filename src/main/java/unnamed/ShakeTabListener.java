package unnamed;

final class ShakeTabListener implements OnTabClickListener {
	final ShakeView this$0;

	ShakeTabListener(ShakeView view) {
		this$0 = view;
	}

	/**
	 * Shows the page for the chosen tab; any index other than 0 or 1 is ignored.
	 */
	@Override
	public final void onTabSelected(int i) {
		if (i == 0)
			this$0.firstPage.onShow(null);
		else if (i == 1)
			this$0.secondPage.onShow(null);
	}
}
