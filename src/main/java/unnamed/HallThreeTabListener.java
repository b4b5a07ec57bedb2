/*
 * Loads data for the tab clicked in the hall's three-tab mode: rankTab at 0, gameTab at 1 and
 * friendTab at 2. Any other index loads nothing.
 */
package unnamed;

final class HallThreeTabListener implements OnTabClickListener
{
	final ChallengeHallView cb;

	HallThreeTabListener(ChallengeHallView caller)
	{
		cb = caller;
	}

	@Override
	public final void onTabSelected(int orientation)
	{
		if (orientation == 0)
		{
			cb.rankTab.loadData(null);
		}
		else if (orientation == 1)
		{
			cb.gameTab.loadData(null);
		}
		else if (orientation == 2)
		{
			cb.friendTab.loadData(null);
		}

	}
}
