/*
 * Loads data for the tab clicked in the hall's two-tab mode: primaryTab at index 0 and
 * secondaryTab at index 1.
 */
package unnamed;

final class HallTwoTabListener implements OnTabClickListener
{
	final ChallengeHallView cb;

	HallTwoTabListener(ChallengeHallView caller)
	{
		cb = caller;
	}

	@Override
	public final void onTabSelected(int orientation)
	{
		if (orientation == 0)
		{
			cb.primaryTab.loadData(null);
		}
		else if (orientation == 1)
		{
			cb.secondaryTab.loadData(null);
		}

	}
}
