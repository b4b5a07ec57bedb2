/*
 * Opens a profile page for a tapped user search result, taken from the search view's result
 * adapter.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Friend;

final class UserSearchItemListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final UserSearchView page;

	UserSearchItemListener(UserSearchView usersearchviewpage)
	{
		page = usersearchviewpage;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		// Row position p reads item p - 1, so position 3 opens items[2]; the items must be Friend
		// objects for the cast.
		ResponseObject.Friend friend = (ResponseObject.Friend)page.resultAdapter.items.get(position - 1);
		// Opens the own profile for the current user, else the other user's page.
		if(friend.pUid.equals(GlobalApp.getMyself().pUid))
			page.openPage(1300, friend, false);
		else
			page.openPage(1100, friend, false);
	}
}
