/*
 * Back-button click handler for the user detail page; each click calls goBack on it.
 */
package unnamed;

import android.view.View;

final class UserDetailBackListener
	implements android.view.View.OnClickListener
{
	final UserDetailView page;

	UserDetailBackListener(UserDetailView userdetailpage)
	{
		page = userdetailpage;
	}

	@Override
	public final void onClick(View v)
	{
		page.goBack();
	}
}
