/*
 * Loads the picker's fans list when tab 0 is selected and its friends list for tab 1; other
 * indexes do nothing.
 */
package unnamed;

final class GiveBlagTabListener implements OnTabClickListener
{
	final GiveBlagListPage owner;


	GiveBlagTabListener(GiveBlagListPage page)
	{
		owner = page;
	}

	@Override
	public final void onTabSelected(int index)
	{
		if (index == 0)
			owner.firstPage.onDataReady(null);
		else if(index == 1)
			owner.secondPage.onDataReady(null);
	}
}
