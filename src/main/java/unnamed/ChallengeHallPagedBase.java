/*
 * List page base that loads challenge halls twenty per page through ChallengeHallUserListTask,
 * shows them with a PersonListAdapter, and handles the task's callbacks itself. Subclasses set
 * pageIndex and call loadHalls. On page 1, onResponse replaces the adapter and adds or removes the
 * list footer. On later pages it appends and removes the footer once a short page arrives. Tapping
 * a row opens page 1100 with that hall.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.ChallengeHall;
import com.torvatro.sns.dicegame.entity.ResponseObject.ChallengeHallList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public abstract class ChallengeHallPagedBase extends ListPageView implements RequestCallback {

	protected int pageIndex = 1;
	protected boolean hasMore = false;
	private PersonListAdapter hallAdapter = null;
	
	public ChallengeHallPagedBase(Context context, PageController host) {
		super(context, host, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {		
		// The position is offset by one before indexing, so list position 1 maps to the adapter's
		// first hall.
		ResponseObject.ChallengeHall details = (ResponseObject.ChallengeHall) hallAdapter.persons.get(position-1);
		host.openPage(1100, details, false);
	}
	
	@Override
	public abstract void loadData(Object parameter);
	
	protected final void loadHalls(int pageType, String orderType) {
		String uSid = GlobalApp.uSid;
		String strPageIndex = pageIndex + "";
		String strEachCount = "20";
		ChallengeHallUserListTask task = new ChallengeHallUserListTask(this, pageType);
		
		// The popup shows only for page 1 requests not of type 902, and the page-1 branch of
		// onResponse dismisses it.
		if (pageIndex == 1 && pageType != 902){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		
		task.execute(uSid, orderType, strPageIndex, strEachCount);
	}

	@Override
	public final void onStart() {
		Prompt.showToastAndHidePopup(context);
	}

	@Override
	public final void onFinish() {
		Prompt.showToastAndHidePopup(context);
	}

	@Override
	public final void onError() {
		Prompt.showToastAndHidePopup(context);
	}

	@Override
	public final void onResponse(PResponse response, int requestID) {
		if(response != null) {
			ResponseObject.ChallengeHallList result = (ResponseObject.ChallengeHallList)response;
			List<ResponseObject.ChallengeHall> challenges = result.mList;
			
			if(pageIndex == 1){
				hallAdapter = new PersonListAdapter(context, challenges);
				listView.setAdapter(hallAdapter);
				
				// A full page of 20 keeps hasMore set and the footer shown. A page of 19 or fewer
				// means no further page, so the footer is removed.
				if(challenges.size() < 20){
					Prompt.removeFooterView(listView);
					hasMore = false;
				}else{
					Prompt.addFooterView(context, listView);
					hasMore = true;
				}
				
				listView.refreshComplete();
				Prompt.dismissPopup();
			}else{
				//no more data
				if(challenges.size() < 20){
					Prompt.removeFooterView(listView);
					hasMore = false;
				}else
					hasMore = true;
				hallAdapter.addPersons(challenges);
			}
		}
	}

	@Override
	public final void onCancel() {
		host.hideBottomBar();
	}

	@Override
	public final void onRetry() {
		host.showBottomBar();
	}
}
