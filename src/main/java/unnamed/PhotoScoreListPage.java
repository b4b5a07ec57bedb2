/*
 * A pull-to-refresh list of photo score entries for targetId. onShow takes the target id and sets
 * loadMode to 901. createView shows a popup for the first default load and starts a
 * PhotoScoreListTask with the session id, target id and page number. onResponse handles code
 * 100042. For page 1 it builds the adapter; for later pages it appends. A batch of fewer than 20
 * items marks the end. The popup or the refresh indicator is closed according to loadMode.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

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
import com.torvatro.sns.dicegame.entity.ResponseObject.PhotoScoreList;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

import java.util.List;

public final class PhotoScoreListPage extends BaseSubPage
{
	private PullToRefreshListView listView;
	private TextView emptyView;
	private String targetId;
	/**
	 * A 1-based page number sent as text to the task. onResponse treats page 1 as a fresh list and
	 * any other page as an append.
	 */
	private int page = 1;
	/** 901: 默认加载（弹出提示框）, 902: 下拉刷新 */
	private int loadMode;
	private View footerView;
	PhotoScoreAdapter adapter = null;
	/**
	 * True when the last batch held 20 or more items.
	 */
	private boolean hasMore = false;

	private Context hostActivity;

	public PhotoScoreListPage(ViewGroup contentLayout, BaseViewActivity activity)
	{
		super(contentLayout, activity);
	}

	{
		// An instance initializer runs right after the base constructor, so this copies the
		// activity that the base class holds.
		hostActivity = activity;
	}

	@Override
	public final void onPause()
	{
		// Only hides the left button; nothing else is undone here.
		setLeftButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object object)
	{
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.photo_score, hostActivity.getResources().getColor(R.color.white),
			DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		setRightButtonListener(new PhotoScoreBackClick(this));
		// The left button opens page code 1803 through PhotoScoreRetryClick.
		setLeftButtonListener(new PhotoScoreRetryClick(this));
		((MainActivity) hostActivity).peekHistory();
		MainService.pageFlag = false;
		resetCode = 100115;
		loadMode = 901;

		// The argument must be the target id as a String. A null argument keeps the previous
		// targetId.
		if (object != null)
		{
			targetId = (String) (object);
		}
	}

	@Override
	public final View createView(LayoutInflater layoutInflater)
	{
		View view = layoutInflater.inflate(R.layout.photo_comment_list, null);
		footerView = LayoutInflater.from(hostActivity).inflate(R.layout.foot_loading_progressbar, null);

		emptyView = (TextView) view.findViewById(R.id.ptr_empty_view);
		emptyView.setText("无内容显示");
		listView = (PullToRefreshListView) view.findViewById(R.id.top_tab_list);
		listView.setOnItemClickListener(new PhotoScoreItemClick(this));

		/* 默认动作 启动加载 */
		if (loadMode == 901 && page == 1)
		{
			// onResponse closes this popup while loadMode is still 901.
			Prompt.showPopup(hostActivity, activity.getTopView(), null);
		}

		String sid = GlobalApp.uSid;
		String offsetSize;
		offsetSize = page + "";
		// The task takes its parameters in this order: session id, target id, page as text. For
		// example, page 1 is sent as "1".
		new PhotoScoreListTask(this).execute(new String[]
		{ sid, targetId, offsetSize });

		return view;
	}

	@Override
	public final void onResponse(PResponse baseObject, int code)
	{
		// Any other code, or a null body, leaves the list, the popup and the refresh state as they
		// are.
		if (code
			== 100042
			&& baseObject != null)
		{
			ResponseObject.PhotoScoreList res = (ResponseObject.PhotoScoreList) baseObject;
			List dsList = res.mList;
			if (page == 1)
			{
				adapter = new PhotoScoreAdapter(hostActivity, dsList);
				listView.setAdapter(adapter);
				listView.setEmptyView(emptyView);
				// For example, 12 items removes the footer and sets hasMore to false, while
				// exactly 20 sets it to true.
				if (dsList.size() < 20)
				{
					if (listView.getFooterViewsCount() > 0)
					{
						listView.removeFooterView(footerView);
					}
					hasMore = false;
				}
				else
				{
					listView.getFooterViewsCount();
					hasMore = true;
				}
				// A default load closes the popup; a pull-to-refresh load (902) ends the refresh
				// animation instead.
				if (loadMode == 901)
				{
					Prompt.dismissPopup();
				}
				else if (loadMode == 902)
				{
					listView.refreshComplete();
				}
			}
			else
			{
				if (dsList.size() < 20)
				{
					if (listView.getFooterViewsCount() > 0)
					{
						listView.removeFooterView(footerView);
					}
					hasMore = false;
				}
				else
				{
					hasMore = true;
				}
				// Appending relies on the adapter created by an earlier page-1 response.
				adapter.addItems(dsList);
			}
		}
	}

}
