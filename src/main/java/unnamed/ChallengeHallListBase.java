/*
 * Grid page base that loads challenge halls forty per page through ChallengeHallUserListTask and
 * receives the results as its own RequestCallback. Subclasses set pageIndex and call loadHalls. On
 * page 1, onResponse builds a new ChallengeHallAdapter and finishes the scroll refresh; on later
 * pages it appends and hides the progress bar. In both cases it sets hasMore from the page size.
 * Tapping a cell opens page 1100 with that hall.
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

public abstract class ChallengeHallListBase extends GridPageView implements RequestCallback {

	/**
	 * Page number sent with the next request. Subclasses reset it to 1 or increment it before
	 * loadHalls, and onResponse reads it to choose between replacing and appending.
	 */
	protected int pageIndex = 1;
	protected boolean hasMore = false;
	public ChallengeHallAdapter hallAdapter = null;
	
	public ChallengeHallListBase(Context context, PageController host) {
		super(context, host);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		ResponseObject.ChallengeHall details = (ResponseObject.ChallengeHall) hallAdapter.challenges.get(position);
		host.openPage(1100, details, false);
	}
	
	protected final void loadHalls(int pageType, String orderType) {
		String uSid = GlobalApp.uSid;
		String strPageIndex = pageIndex + "";
		String strEachCount = "40";
		
		// The popup appears only for page 1 requests whose type is not 902; the page-1 branch of
		// onResponse dismisses it.
		if (pageIndex == 1 && pageType != 902){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		
		ChallengeHallUserListTask task = new ChallengeHallUserListTask(this, pageType);
		task.execute(uSid, orderType, strPageIndex, strEachCount);
	}

	@Override
	public abstract void loadData(Object parameter);
	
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
			
			// a page shorter than 40 items is the last one
			if(challenges.size() < 40){
				hasMore = false;
			}else{
				hasMore = true;
			}
			
			// For example, a first page of 40 items sets hasMore and a second page of 12 clears
			// it. The append branch needs the hallAdapter built by an earlier page-1 response.
			if (pageIndex == 1) {
				hallAdapter = new ChallengeHallAdapter(context, challenges);
				scrollView.finishRefresh();
				gridView.setAdapter(hallAdapter);
				Prompt.dismissPopup();
			} else {
				hallAdapter.addChallenges(challenges);
				progressBar.setVisibility(View.GONE);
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
