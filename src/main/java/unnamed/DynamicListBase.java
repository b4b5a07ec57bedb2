/*
 * List page base that loads entries forty per page through DynamicListRequest and handles the
 * request's callbacks. Subclasses pick the entry filter and call loadDynamics. onResponse replaces
 * the DynamicAdapter on page 1 and appends on later pages, keeping hasMore and the footer in step
 * with the page size. Tapping a row opens a page chosen by the entry's dType.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Dynamic;
import com.torvatro.sns.dicegame.entity.ResponseObject.DynamicList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public abstract class DynamicListBase extends ListPageView implements RequestCallback {
	
	protected int pageIndex = 1;
	protected boolean hasMore = false;
	private DynamicAdapter dynamicAdapter = null;

	public DynamicListBase(Context context, PageController host) {
		super(context, host, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {		
		// The position is offset by one before indexing. dType 1 and 7 open page 2001 with pUid,
		// and 2 opens 1802 with dSay.lId. dType 3 to 6, 8 and 9 pass the entry to page 1300 when
		// its pUid is the current user's, else to page 1100. Any other dType does nothing.
		ResponseObject.Dynamic item = (ResponseObject.Dynamic) dynamicAdapter.items.get(position-1);
		switch(item.dType){
		case 1:
			host.openPage(2001,item.pUid, false);
			break;
		case 2:			
			host.openPage(1802,item.dSay.lId, false);
			
			break;
		case 3:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		case 4:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		case 5:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		case 6:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		case 7:
			host.openPage(2001, item.pUid, false);
			break;
		case 8:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		case 9:
			if(item.pUid.equals(GlobalApp.getMyself().pUid ))
				host.openPage(1300, item, false);
			else 
				host.openPage(1100, item, false);
			break;
		}
	}
	
	@Override
	public abstract void loadData(Object parameter);
	
	public final void loadDynamics(int pageType, String dType) {
		String uSid = GlobalApp.uSid;
		String strPageIndex = pageIndex + "";
		String strEachCount = "40";
		DynamicListRequest request = new DynamicListRequest(this, pageType);
		
		// Unlike the hall bases, the popup shows only for type 901 on page 1, so both 900 and 902
		// requests run without it.
		if (pageType == 901 && pageIndex == 1){
			Prompt.showPopup(context, host.activity.getTopView(), null);
		}
		request.execute(uSid, dType, strPageIndex, strEachCount, "");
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
			ResponseObject.DynamicList dynamicList = (ResponseObject.DynamicList)response;
			
			List<ResponseObject.Dynamic> dynamics = dynamicList.mList;
			if(pageIndex == 1){
				dynamicAdapter = new DynamicAdapter(context, dynamics);
				listView.setAdapter(dynamicAdapter);
				// titleView becomes the empty view, so a first page with no entries shows that
				// text instead of a blank list.
				titleView.setText("无内容显示");
				listView.setEmptyView(titleView);
				
				
				// For example, 40 entries set hasMore and add the footer, while 39 clear hasMore
				// and remove it.
				if(dynamics.size() < 40){
					Prompt.removeFooterView(listView);
					hasMore = false;
				}else{
					Prompt.addFooterView(context,listView);
					hasMore = true;
				}
				
				
				listView.refreshComplete();
				Prompt.dismissPopup();
			}else{
				if(dynamics.size() < 40){
					Prompt.removeFooterView(listView);
					hasMore = false;
				}else
					hasMore = true;
				
				dynamicAdapter.appendItems(dynamics);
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
