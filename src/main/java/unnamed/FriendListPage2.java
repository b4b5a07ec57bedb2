/*
 * Shows two friend lists, focus and fans, behind a two-tab strip. initView takes both
 * pull-to-refresh lists and their empty views from a ChallengePagerAdapter.
 * FriendTabSelectListener records the tapped tab in tabIndex and loads it, onStart2 reloads the
 * tab in tabIndex, and FriendItemListener handles pull-refresh and item taps. Each load runs a
 * FocusListRequest or FansListRequest task with the session id, and onResponse puts the result
 * into a new FriendAdapter. The back key opens page code 1400.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.components.PullToRefreshListView;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class FriendListPage2 extends BaseSubPage {

	private Context context = activity;

	private CustomTabButton tabButton;
	private PullToRefreshListView focusList;
	private PullToRefreshListView fansList;
	private TextView focusEmptyView;
	private TextView fansEmptyView;
	int tabIndex;// 当前TAB索引号
	/**
	 * Each successful focus or fans response replaces this, so it holds whichever list answered
	 * last; FriendItemListener reads its items.
	 */
	FriendAdapter friendAdapter = null;

	public FriendListPage2(ViewGroup container, BaseViewActivity activity) {
		super(container, activity);
	}

	@Override
	public void onShow(Object data) {
		MobclickAgent.onEventBegin(activity, "FriendList");
		showTip(R.string.friend_list_title, context.getResources().getColor(
				R.color.blue_color), DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setLeftButtonVisibility(View.GONE);
		setRightButtonVisibility(View.GONE);
		((MainActivity) context).pushHistory(1210);// 添加回退历史记录
		((MainActivity) context).loadData(false);
		((MainActivity) context).peekHistory();

		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonListener(new FriendListHeaderClickListener(this));
		setRightButtonListener(new FriendListInviteClickListener(this));
		
		MainService.onMainPage = true;
	};

	@Override
	public void onCreate() {
		// tabIndex is set before super.onCreate() runs, so the focus tab is current from the
		// start.
		tabIndex = 0;
		super.onCreate();
	}

	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.friend_list, null);

		initView(view);

		return view;
	};

	public void initView(View view) {
		tabButton = (CustomTabButton) view.findViewById(R.id.tabButton);
		List<String> names = new ArrayList<String>();
		names.add(getString2(R.string.focus));
		names.add(getString2(R.string.fans));
		tabButton.setData(names);
		tabButton.setTabClickListener(new FriendTabSelectListener(this));
		// The pager adapter owns both list pages: index 0 is the focus list and index 1 the fans
		// list, matching the tab labels and the positions the listeners use.
		ChallengePagerAdapter pagerAdapter = new ChallengePagerAdapter(
				context, new FriendItemListener(this));
		tabButton.setAdapter(new TabPagerAdapter(pagerAdapter.views));
		tabButton.setCurrentItem(0);// 默认加载第0个TAB的数据内容
		focusList = pagerAdapter.pages[0].listView;
		fansList = pagerAdapter.pages[1].listView;
		focusEmptyView = pagerAdapter.pages[0].emptyView;
		fansEmptyView = pagerAdapter.pages[1].emptyView;
	};

	public void onPause() {
		MobclickAgent.onEventEnd(activity, "FriendList");
	};

	@Override
	public void onStart2() {
		if (tabIndex == 0) {
			loadFriendList(901);
		} else if (tabIndex == 1) {
			loadFansList(901);
		}
		super.onStart2();
	};

	/**
	 * Gives the left title button the add-friend image; the rest of the top bar setup is left to
	 * the base class.
	 */
	public void TopView(View topMenuView) {
		super.TopView(topMenuView);
		View viewLeft = topMenuView.findViewById(R.id.ibt_Left);
		viewLeft.setBackgroundResource(R.drawable.ibt_titlebar_area_add_friend);
	};

	// The left title button carries the "add friend" background: it opens the user search.
	final void onLeftButtonClick() {
		openPage(3300, null, false);
	}

	final void loadFriendList(int requestCode) {
		// Code 902, used by pull-refresh, skips the loading popup; 901 and any other code show it,
		// and onResponse dismisses it.
		if (requestCode != 902)
			Prompt.showPopup(context, activity.getTopView(), null);
		String uSid = GlobalApp.uSid;
		FocusListRequest task = new FocusListRequest(
				FriendListPage2.this, requestCode);
		task.execute(new String[] { uSid });
	};

	final void loadFansList(int requestCode) {
		if (requestCode != 902)
			Prompt.showPopup(context, activity.getTopView(), null);
		String uSid = GlobalApp.uSid;
		FansListRequest task = new FansListRequest(FriendListPage2.this,
				requestCode);
		task.execute(new String[] { uSid });
	};

	@Override
	public void onResponse(PResponse response, int requestCode) {
		// Only the focus response renames the tabs, and it renames both from its totals: focusSum
		// "12" and fansSum "5" give 关注(12) and 粉丝(5).
		if (requestCode == 100004) {
			// 关注好友列表
			if (response != null) {
				List<ResponseObject.Friend> mList = ((ResponseObject.FriendList) response).mList;
				friendAdapter = new FriendAdapter(context, mList);
				focusList.setAdapter(friendAdapter);
				focusEmptyView.setText(R.string.friend_list_empty);
				String f1 = ((ResponseObject.FriendList) response).focusSum;
				String f2 = ((ResponseObject.FriendList) response).fansSum;
				tabButton.setTabButtonName(0, "关注" + '(' + f1 + ')');
				tabButton.setTabButtonName(1, "粉丝" + '(' + f2 + ')');

				focusList.setEmptyView(focusEmptyView);
				focusList.refreshComplete();
			}
			// Dismissed even when the response is null, so a failed load does not leave the popup
			// showing.
			Prompt.dismissPopup();

		} else if (requestCode == 100005) {
			if (response != null) {
				List<ResponseObject.Friend> mList = ((ResponseObject.FriendList) response).mList;

				friendAdapter = new FriendAdapter(context, mList);

				fansList.setAdapter(friendAdapter);
				fansList.setEmptyView(fansEmptyView);
				fansList.refreshComplete();
			}
			Prompt.dismissPopup();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens page code 1400, the code HomePage pushes as its history entry, and the key is
		// consumed; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openPage(1400, null, false);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
