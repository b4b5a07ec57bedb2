/*
 * Shows a paged list of luck records. loadRecords asks LuckRecordListTask for page pageIndex of
 * the record type given to onShow. In onResponse, page 1 replaces the adapter and later pages are
 * appended. A page of 40 or more items sets hasMore, which LoadMoreListener checks at the list
 * bottom to fetch the next page; the right button reloads from page 1.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.PullToRefreshListView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

import java.util.List;

public final class LuckRecordView extends BaseSubPage {

	private TextView emptyView;
	
	private PullToRefreshListView listView;
	
	/**
	 * loadRecords reads this, so onShow must have set it before any load.
	 */
	private GlobalApp app;
	
	private Context context = activity;
	
	/**
	 * Record category passed to the task; set from the Integer given to onShow, otherwise 0.
	 */
	private int type;
	
	//默认要拉到第一页
	int pageIndex = 1;
	
	private LuckRecordAdapter adapter = null;
	
	/**
	 * True only after a page of at least 40 items and before the next page is requested.
	 */
	boolean hasMore = false;
	
	
	public LuckRecordView(ViewGroup viewGroup, BaseViewActivity activity) {
		super(viewGroup,activity);
	}

	@Override
	public void onPause() {}

	@Override
	public void onShow(Object args) {

		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.luck_record_title,context.getResources().getColor(R.color.white2),DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setRightButtonListener(new LuckRecordRetryListener(this));
		app = GlobalApp.getGlobalApp();
		MainService.onMainPage = false;
		if(args != null) type =   (Integer)args;
	}
	
	

	@Override
	public void onCreate() {
		loadRecords();		
		super.onCreate();
		
	}

	
	
	// The right button: loads the first page again.
	final void reload() {
		pageIndex = 1;
		loadRecords();
	}

	final void loadRecords() {
		
		// Without network nothing is sent. A scroll-triggered call has already advanced pageIndex
		// and cleared hasMore by then.
		if(app.isNetStatus()){
			// Only the first page shows the blocking popup; onResponse dismisses it for page 1.
			if(pageIndex==1) Prompt.showPopup(context,activity.getTopView(),null); 
			// The page number is sent as a string, after the session id.
			new LuckRecordListTask(this, type).execute(GlobalApp.uSid,pageIndex+"");
		}
		
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.luck_record_list_view, null);
		emptyView = (TextView) view.findViewById(R.id.my_luck_item_empty);
		listView = (PullToRefreshListView)view.findViewById(R.id.my_luck_item_list_view);
		TextView column1 = (TextView) view.findViewById(R.id.my_luck_item_c1);
		TextView column2 = (TextView) view.findViewById(R.id.my_luck_item_c2);
		TextView column3 = (TextView) view.findViewById(R.id.my_luck_item_c3);
		column1.getPaint().setFakeBoldText(true);
		column2.getPaint().setFakeBoldText(true);
		column3.getPaint().setFakeBoldText(true);
		
		listView.setOnScrollBottomListener( new LoadMoreListener(this) );
		
		return view;
	}
	
	@Override
	public void onResponse(PResponse response, int nTaskId){
		// A null response leaves the list, footer and popup as they were.
		if(response != null) {
			ResponseObject.LuckRecordList thisResponse = (ResponseObject.LuckRecordList)response;
			List mList = thisResponse.mList;
			
			// Page 1 builds a new adapter, so a reload drops any pages appended before.
			if(pageIndex==1){
				adapter = new LuckRecordAdapter(context, mList);
				listView.setAdapter(adapter);
				emptyView.setText("无内容显示");
				listView.setEmptyView(emptyView);
				// Example: 40 items add the footer and allow another load; 12 items remove it and
				// stop further loads.
				if(mList.size()>=40){
					Prompt.addFooterView(context,listView);
					hasMore = true;
				}else{
					Prompt.removeFooterView(listView);
					hasMore = false;
				}	
				listView.refreshComplete();
				Prompt.dismissPopup();			
			}else{
				// Later pages only append; a short page removes the footer and ends paging.
				if(mList.size()>= 40){
					hasMore = true;
				}else{
					Prompt.removeFooterView(listView);
					hasMore = false;
				}
				adapter.addItems(mList);
			}		
		}	
	}
	
}
