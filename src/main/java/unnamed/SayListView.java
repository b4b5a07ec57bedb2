/*
 * Shows a user's posts in a pull-to-refresh list and treats a page of fewer than 20 items as the
 * last. onShow sets the title bar, request code 100115, mode 901 and the uid from its extra, and
 * onStart2 then calls loadSayList once createView has run. loadSayList starts a SayListTask.
 * onResponse builds or extends the adapter, toggles the footer and hasMore, and ends the popup or
 * the refresh according to loadMode. The load-more and refresh listeners change page and loadMode
 * before calling loadSayList again.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.PullToRefreshListView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.SayList;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

import java.util.List;

public final class SayListView extends BaseSubPage {
	/**
	 * Static, so it stays true for every instance once any createView has run.
	 */
	public static boolean loaded;
	SayListAdapter adapter;
	private Context context;
	private View footerView;
	boolean hasMore;
	private TextView emptyText;
	private PullToRefreshListView listView;
	/**
	 * 901 is a first load with a popup, 902 a pull-to-refresh and 900 a load-more; loadSayList and
	 * onResponse branch on it.
	 */
	int loadMode;
	int page = 1;
	private String uid;

	public SayListView(ViewGroup tabButton, BaseViewActivity currentActivity) {
		super(tabButton, currentActivity);
		this.hasMore = false;
		this.context = this.activity;
	}

	@Override
	public final void onPause() {
		setRightButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object extra) {
		setRightButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.GONE);
		showTip(R.string.say_any, context.getResources().getColor(R.color.white),
				DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setLeftButtonListener(new SayListBackListener(this));
		setRightButtonListener(new SayListPostListener(this));
		((MainActivity) context).peekHistory();
		MainService.listPageShown = true;

		this.resetCode = 100115;
		this.loadMode = 901;

		// Without an extra, uid keeps its value from an earlier show.
		if (extra != null) {
			uid = (String) extra;
		}
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		View mContentView = inflater.inflate(R.layout.user_say, null);
		this.footerView = LayoutInflater.from(context).inflate(R.layout.foot_loading_progressbar,
				null);
		this.emptyText = ((TextView) mContentView.findViewById(R.id.empty_text));
		this.emptyText.setText("无内容显示");
		this.listView = ((PullToRefreshListView) mContentView
				.findViewById(R.id.say_list));
		this.listView.setOnItemClickListener(new SayListItemListener(this));
		this.listView.setonRefreshListener(new SayListRefreshListener(this));
		this.listView.setOnScrollBottomListener(new SayListLoadMoreListener(
				this));

		loaded = true;
		return mContentView;
	}

	@Override
	public final void TopView(View view) {
		super.TopView(view);
		view.findViewById(R.id.header)
				.setBackgroundResource(R.drawable.send_say);
	}

	@Override
	public final void onStart2() {
		super.onStart2();
		// Skips the request until createView has inflated the list that onResponse fills.
		if(loaded)
			loadSayList();
	}

	final void loadSayList() {
		// Only the first page of a normal load shows the blocking popup; refreshes and load-more
		// requests don't.
		if (loadMode == 901 && page == 1) {
			Prompt.showPopup(context, activity.getTopView(), null);
		}

		String uSid = GlobalApp.uSid;
		String page2 = "" + page;
		// Joins uid and page with a separator, e.g. uid "42" and page 3 give "say_user_list42_3".
		String cacheKey = "say_user_list" + uid + "_" + page;
		new SayListTask(this, resetCode, loadMode, cacheKey)
				.execute(new String[] { uSid, "4", uid, page2 });
	}

	@Override
	public final void onResponse(PResponse responseData, int resultCode) {
		try {
			int requestCode = this.resetCode;
			try {
				// Responses for another request code, or with no data, are ignored.
				if (resultCode == requestCode && responseData != null) {
					List iList = ((ResponseObject.SayList) responseData).mList;

					if (page == 1) {
						this.adapter = new SayListAdapter(this, this.context,
								iList);
						this.listView.setAdapter(this.adapter);
						this.listView.setEmptyView(this.emptyText);

						// Fewer than 20 items means no more pages: for example, 12 items drop the
						// footer and clear hasMore, while 20 items add the footer once and set
						// hasMore.
						if (iList.size() < 20) {
							if (this.listView.getFooterViewsCount() > 0) {
								this.listView.removeFooterView(this.footerView);
							}
							hasMore = false;
						} else {
							if (this.listView.getFooterViewsCount() == 0) {
								this.listView.addFooterView(this.footerView);
							}
							hasMore = true;
						}

						if (loadMode == 901) {
							Prompt.dismissPopup();
						} else if (loadMode == 902) {
							this.listView.refreshComplete();
						}

					} else {
						// Later pages keep the existing adapter and append to it; the footer is
						// only removed here, since page 1 already added it.
						if (iList.size() < 20) {
							if (this.listView.getFooterViewsCount() > 0) {
								this.listView.removeFooterView(this.footerView);
							}

							hasMore = false;

						} else {
							hasMore = true;
						}

						this.adapter.appendItems(iList);
					}

				}
			} catch (Exception ex1) {
				// A failed cast or list call is reported under updateSayList instead of escaping
				// the callback.
				new ModuleException(ex1).reportError("updateSayList");
			}
		} catch (Exception ex2) {
			new ModuleException(ex2).reportError("Complete");
		}
	}

}
