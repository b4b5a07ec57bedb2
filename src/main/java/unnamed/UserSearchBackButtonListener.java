/*
 * Back-button click handler for the user search page; each click calls goBack on that page.
 */
package unnamed;

import android.view.View;

final class UserSearchBackButtonListener
	implements android.view.View.OnClickListener
{
	final UserSearchView page;

	UserSearchBackButtonListener(UserSearchView usersearchviewpage)
	{
		page = usersearchviewpage;
	}

	@Override
	public final void onClick(View view)
	{
		page.goBack();
	}
}
