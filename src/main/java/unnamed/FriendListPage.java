/*
 * Fetches a friend list with FansListRequest and replaces the FriendCompactAdapter on each
 * response with request ID 100005. IDs 100048 and 100049 go to the superclass, and any other ID is
 * ignored. The initial load shows a popup, a click refresh (902) does not, and selection does
 * nothing.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.FriendList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public final class FriendListPage extends BaseFriendRequestPage{

	public FriendListPage(Context context, PageController host) {
		super(context, host);
	}

	@Override
	public final void onViewSelected(View view) {

	}


	@Override
	public final void onViewClicked(View view) {
		loadFriends(902);
	}

	@Override
	public final void loadData(Object parameter) {
		loadFriends(901);
	}
	
	private void loadFriends(int pageType) {
		if (pageType != 902){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		
		String uSid = GlobalApp.uSid;

		FansListRequest request = new FansListRequest(this, pageType);
		request.execute(uSid);
	}


	@Override
	public final void onResponse(PResponse response, int requestID) {
		// The popup is dismissed before the null check, so a null response still clears it but
		// changes nothing else.
		Prompt.dismissPopup();
		if (response != null) {
			if (requestID == 100005) {
				ResponseObject.FriendList friendList = (ResponseObject.FriendList)response;
				List myFriends = friendList.mList;
				friendAdapter = new FriendCompactAdapter(context, myFriends);
				listView.setAdapter(friendAdapter);
				// This empty view shows titleView when the list holds no friends.
				listView.setEmptyView(titleView);
				listView.refreshComplete();
				
			}else if(requestID == 100048 || requestID == 100049){
				super.onResponse(response, requestID);
			}
		}
	}	
}
