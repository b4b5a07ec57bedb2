/*
 * Shows a paged, pull-to-refresh list of entries for one user id and opens another page when an
 * entry is tapped. loadData stores the id and requests page 1, onViewSelected requests the next
 * page while hasMore is set, and onViewClicked reloads page 1. Each request goes through
 * DynamicListRequest with this page as its callback. onResponse then rebuilds the adapter for page
 * 1 or appends to it, so pageIndex and hasMore are state shared between the request and response
 * paths.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.PullToRefreshListView;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public final class DynamicListPage
extends ContextView
implements ViewClickListener, AdapterView.OnItemClickListener, ViewSelectListener, RequestCallback
{
	/**
	 * Created anew for each page-1 response and null until the first response arrives.
	 */
	private DynamicAdapter2 adapter;
	private String userId;
	
	public PullToRefreshListView listView;
	
	protected TextView emptyView;
	/**
	 * 1-based page number sent with each request; reset to 1 before a full reload and incremented
	 * before each next-page request.
	 */
	protected int pageIndex = 1;
	protected boolean hasMore = false;
	
	public DynamicListPage(Context context, PageController host)
	{
		super(context, host);
		
		this.context = context;
	}

	public final View createView()
	{
		View view = LayoutInflater.from(this.context).inflate(R.layout.view_dynamic_list, null);
		listView = (PullToRefreshListView)view.findViewById(R.id.list);
		emptyView = (TextView)view.findViewById(R.id.empty_item);
		
		listView.setOnItemClickListener(this);
		listView.setOnScrollBottomListener(this);
		listView.setonRefreshListener(this);
		
		return view;
	}

	@Override
	public void loadData(Object args)
	{
		// The argument must be a String user id; it is sent as the last request parameter.
		this.userId = (String)args;
		pageIndex = 1;
		loadDynamics(901, "3");
	}
	
	private void loadDynamics(int mode, String type)
	{
		String uSid = GlobalApp.uSid;
		String p = pageIndex+"";
		String pCount = "20";
		
		// Only the first-page load from loadData (mode 901) shows the blocking popup; next-page
		// (900) and reload (902) requests do not.
		if(mode==901 && pageIndex==1)
		{
			Prompt.showPopup(this.context, host.activity.getTopView(), null);
		}
		
		// Parameters go in this order: session id, type, page number, page size 20, user id; the
		// size matches the 20-item test in onResponse.
		new DynamicListRequest(this, mode).execute(uSid, type, p, pCount, userId);
	}
	
	public final void removeDivider()
	{
		this.listView.setDivider(null);
	}
	
	@Override
	public final void onViewSelected(View view)
	{
		if(hasMore)
		{
			pageIndex++;
			loadDynamics(900, "3");
			// Cleared once the request is sent, so further selection events start no second
			// request for the same page until onResponse sets it again.
			hasMore = false;
		}
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
	{
		// List positions run one ahead of adapter indices, so position 1 reads item 0.
		ResponseObject.Dynamic dynamic = (ResponseObject.Dynamic)adapter.items.get(position-1);
		// Types 1 and 7 open 2001 with the poster's uid, type 2 opens 1802 with the linked id, and
		// types 3 to 6 and 8 open 1300 for the current user's own entry or 1100 otherwise, passing
		// the whole entry; other types do nothing.
		switch(dynamic.dType)
		{
		case 1:
			this.host.openPage(2001, dynamic.pUid, false);
			break;
		case 2:
			this.host.openPage(1802, dynamic.dSay.lId, false);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if(dynamic.pUid.equals(GlobalApp.getMyself().pUid))
				this.host.openPage(1300, dynamic, false);
			else
				this.host.openPage(1100, dynamic, false);
			break;
		case 7:
			this.host.openPage(2001, dynamic.pUid, false);
			break;
		case 8:
			if(dynamic.pUid.equals(GlobalApp.getMyself().pUid))
				this.host.openPage(1300, dynamic, false);
			else
				this.host.openPage(1100, dynamic, false);
			break;
		}
	}

	@Override
	public void onViewClicked(View view)
	{
		pageIndex = 1;
		loadDynamics(902, "3");
	}
	
	@Override
	public void onStart()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onFinish()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onError()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onResponse(PResponse data, int mode)
	{
		if(data!=null)
		{
			List<ResponseObject.Dynamic> list = ((ResponseObject.DynamicList)data).mList;
			
			// Page-1 responses (first load or reload) replace the adapter so old entries are
			// dropped; later pages are appended.
			if(pageIndex==1)
			{
				adapter = new DynamicAdapter2(this.context, list);
				listView.setAdapter(adapter);
				emptyView.setText("无内容显示");
				listView.setEmptyView(emptyView);
				// Fewer than 20 items marks the last page: 7 items removes the footer and clears
				// hasMore, while exactly 20 adds the footer and allows another request.
				if(list.size()<20)
				{
					Prompt.removeFooterView(listView); 
					hasMore = false;
				}
				else
				{
					Prompt.addFooterView(this.context, listView); 
					hasMore = true;
				}
				
				listView.refreshComplete();
				Prompt.dismissPopup();
			}
			else
			{
				// On later pages the footer is only removed, never added, because page 1 already
				// added it when more data was expected.
				if(list.size()<20)
				{
					Prompt.removeFooterView(listView); 
					hasMore = false;
				}
				else
					hasMore = true;
				
				adapter.addItems(list);
			}
		}
	}

	@Override
	public void onCancel()
	{
		host.hideBottomBar();
	}

	@Override
	public void onRetry()
	{
		host.showBottomBar();
	}
}
