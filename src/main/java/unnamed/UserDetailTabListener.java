/*
 * Loads the tab page picked in the user detail pager with the shown user's id; the indices follow
 * the page order in initListeners, and other indices do nothing.
 */
package unnamed;

final class UserDetailTabListener
	implements OnTabClickListener
{
	final UserDetailView page;

	UserDetailTabListener(UserDetailView userdetailpage)
	{
		page = userdetailpage;
	}

	@Override
	public final void onTabSelected(int index)
	{
		if(index == 0)
		{
			page.infoTab.load(page.userPerson.pUid);
		} else
		if(index == 1)
		{
			page.friendPanel.load(page.userPerson.pUid);
		} else
		if(index == 2)
		{
			page.listPanel.load(page.userPerson.pUid);
		}
	}
}
