/*
 * Fetches a user's follow list with FocusListRequest and shows it in a FriendCompactAdapter. It
 * also writes the focusSum and fansSum counts into the first two labels of the tab button it was
 * given. Responses with request ID 100004 are bound here, 100048 and 100049 go to the superclass,
 * and any other ID is ignored. There is no paging, so selection does nothing.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.FriendList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public final class FollowFansListPage extends BaseFriendRequestPage {
	private CustomTabButton tabButton;

	public FollowFansListPage(Context context, PageController host,CustomTabButton tabButton) {
		super(context, host);
		this.tabButton = tabButton;
	}


	@Override
	public final void onViewSelected(View view) {

	}


	@Override
	public final void onViewClicked(View view) {
		loadFollowFans(902);
	}

	@Override
	public final void loadData(Object parameter) {
		loadFollowFans(901);
	}
	
	private void loadFollowFans(int pageType) {
		// The popup is skipped for a 902 refresh, and onResponse dismisses it for every response,
		// null included.
		if (pageType != 902){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		
		String uSid = GlobalApp.uSid;
		FocusListRequest request = new FocusListRequest(this, pageType);
		request.execute(uSid);
	}


	@Override
	public final void onResponse(PResponse response, int requestID) {
		Prompt.dismissPopup();
		if (response != null) {
			if(requestID == 100004) {
				ResponseObject.FriendList friendList = (ResponseObject.FriendList)response;
				List myFriends = friendList.mList;
				friendAdapter = new FriendCompactAdapter(context, myFriends);
				listView.setAdapter(friendAdapter);
				titleView.setText(R.string.no_follow_fans);
				
				String focus = ((ResponseObject.FriendList)response).focusSum;
				String fans  = ((ResponseObject.FriendList)response).fansSum;
				// Tab 0 shows the focusSum count and tab 1 the fansSum count, each in parentheses
				// after a fixed label.
				tabButton.setTabButtonName(0, "关注(" + focus + ")");
				tabButton.setTabButtonName(1, "粉丝(" + fans + ")");
				listView.setEmptyView(titleView);
				listView.refreshComplete();
				
			}else if(requestID == 100048 || requestID == 100049){
				super.onResponse(response, requestID);
			}
		}
	}	
}
