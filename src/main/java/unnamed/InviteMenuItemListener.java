/*
 * Turns a tap on an invite drop-down row into an invite type for sendInvite, then closes the popup
 * after any tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class InviteMenuItemListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final UserDetailView page;
	final int menuType;

	InviteMenuItemListener(UserDetailView userdetailpage, int i)
	{
		page = userdetailpage;
		menuType = i;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int item, long id)
	{
		// Menu 0 has three rows and menu 1 the last two, so menu 1 row 0 sends "2", the same as
		// menu 0 row 1.
		if(menuType == 0)
		{
			if(item == 0)
				page.sendInvite("1");
			else
			if(item == 1)
				page.sendInvite("2");
			else
			if(item == 2)
				page.sendInvite("3");
		} else
		if(menuType == 1)
		{
			if(item == 0)
				page.sendInvite("2");
			else
			if(item == 1)
				page.sendInvite("3");
		}
		page.popupMenu.popupWindow.dismiss();
	}
}
