/*
 * The challenge hall page. createView inflates the layout, gives the tab control two labels and
 * calls setupTabs(0), which builds the two-tab set. Because setupTabs uses tabButton, it must run
 * after that lookup. onShow starts an analytics event, sets up the title bar and installs the back
 * and toggle listeners. ChallengeHallToggleClick swaps between the two-tab set (primaryTab,
 * secondaryTab) and the three-tab set (rankTab, gameTab, friendTab), and expanded records which
 * set is installed. Tab data is loaded lazily, one page at a time, by the tab listeners.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家对战大厅 类型
 */
public final class ChallengeHallView extends BaseSubPage
{
	/**
	 * 上下文
	 */
	Context hostActivity;

	/**
	 *  对战大厅主标签controller
	 */
	CustomTabButton tabButton;

	/** true 表示当前为两个标签的模式 */
	boolean expanded = true;

	/**
	 * 两标签模式的第一个tab
	 */
	ChallengeHallListBase primaryTab;

	/**
	 * 两标签模式的第二个tab
	 */
	ChallengeHallListBase secondaryTab;
	
	/** 三标签模式的tab */
	ChallengeHallPagedBase gameTab;
	/**
	 * rankTab sits at index 0 and friendTab at index 2 in three-tab mode. They are created only by
	 * the toggle listener, so they stay null until the first switch into that mode.
	 */
	ChallengeHallPagedBase rankTab,friendTab;

	/**
	 * 构造函数
	 * 
	 * @param viewGroup
	 * @param baseActivity
	 */
	public ChallengeHallView(ViewGroup viewGroup, BaseViewActivity baseActivity)
	{
		super(viewGroup, baseActivity);
		// activity是在基类中定义的
		hostActivity = activity;
	}

	@Override
	public final void onPause()
	{
		// Ends the analytics event that onShow began under the same label, and hides the left
		// toggle button while the page is away.
		MobclickAgent.onEventEnd(activity, "ChallengeHall");
		setLeftButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object obj)
	{
		MobclickAgent.onEventBegin(activity, "ChallengeHall");
		MainService.pageFlag = false;
		resetCode = 100112;
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);

		showTip(R.string.challenge_hall, hostActivity.getResources().getColor(R.color.white),
			DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		
		// New listeners are made on every show. Each holds this page, so clicks act on whatever
		// tab set is current.
		setRightButtonListener(new ChallengeHallBackClick(this));
		setLeftButtonListener(new ChallengeHallToggleClick(this));

		((MainActivity) hostActivity).peekHistory();
	}

	@Override
	public final View createView(LayoutInflater layoutInflater)
	{
		View view = layoutInflater.inflate(R.layout.vs_user, null);
		tabButton = (CustomTabButton) view.findViewById(R.id.top_tab);
		// 初始化标签
		List<String> data = new ArrayList<String>();
		data.add(getString2(R.string.beauty_girl));
		data.add(getString2(R.string.handsome_boy));
		tabButton.setData(data);
		// Starts in two-tab mode at page 0, which matches the initial expanded value of true.
		this.setupTabs(0);
		return view;
	}
	
	@Override
	public final void TopView(View view){
		super.TopView(view);
		// Gives the title bar the same list-button drawable that the toggle uses for two-tab mode.
		view.findViewById(R.id.titlebar).setBackgroundResource(R.drawable.challengehall_list_bt);
	}

	/**
	 * 初始化tab主控件
	 * 
	 * @param pageIndex
	 */
	final void setupTabs(int pageIndex)
	{
		// Every call makes new tab objects, so whatever the old ones held is dropped and gets
		// reloaded on demand.
		primaryTab = new ShakeLogPager(hostActivity, this);
		secondaryTab = new ChallengeHallTopTab(hostActivity, this);
		
		List<View> tabs = new ArrayList<View>();
		tabs.add(primaryTab.getView());
		tabs.add(secondaryTab.getView());
		
		tabButton.setAdapter(new TabPagerAdapter(tabs));
		tabButton.setTabClickListener(new HallTwoTabListener(this));
		tabButton.setCurrentItem(pageIndex);
		// Loads only the page being shown; the other loads when its tab is clicked through
		// HallTwoTabListener. An index other than 0 or 1 loads nothing.
		if (pageIndex == 0)
		{
			primaryTab.loadData(null);
		}
		else if (pageIndex == 1)
		{
			secondaryTab.loadData(null);
		}
	}

}
