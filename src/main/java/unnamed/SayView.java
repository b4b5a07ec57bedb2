/*
 * Hosts three say lists (friends, everyone, mine) under one tab bar, and its right button opens
 * the publish page. createView builds the tabs, calls initView and then initData on each, and sets
 * refreshNeeded. While the flag is set, onStart2 switches to the everyone tab and reloads it.
 * ReplyListView and ReplyPublishView set the flag after a successful reply and clear it on
 * creation or show.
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

//互说
public final class SayView extends BaseSubPage {
	/**
	 * Static so the reply pages can ask for a reload; nothing in this class clears it, so every
	 * onStart2 reloads the everyone tab while it stays set.
	 */
	public static boolean refreshNeeded;
	SayListPage allTab;
	SayListPage friendTab;
	SayListPage myTab;
	private CustomTabButton tabButton;
	private Context hostActivity;

	public SayView(ViewGroup root, BaseViewActivity activity) {
		super(root, activity);
		this.hostActivity = this.activity;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(this.activity, "Say");
		setRightButtonVisibility(View.GONE);
	}

	@Override
	public final void onShow(Object message) {
		MobclickAgent.onEventBegin(this.activity, "Say");
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.say_any,
				this.hostActivity.getResources().getColor(
						R.color.white),
				DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new SayBackListener(this));
		setRightButtonListener(new SayPublishListener(this));
		((MainActivity) this.hostActivity).peekHistory();
		MainService.onMainPage = false;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.say, null);
		this.tabButton = ((CustomTabButton) view
				.findViewById(R.id.ctb_say));
		ArrayList arrayList = new ArrayList();
		// The label order matches the view order below and SayTabListener's positions 0, 1 and 2:
		// friends, everyone, mine.
		arrayList.add("好友说");
		arrayList.add("所有人");
		arrayList.add("我说");
		this.tabButton.setData(arrayList);
		this.tabButton.setTabClickListener(new SayTabListener(this));
		this.friendTab = new FocusSayPage(this.hostActivity, this);
		this.allTab = new EveryoneSayPage(this.hostActivity, this);
		this.myTab = new MySayPage(this.hostActivity, this);
		ArrayList arrayList2 = new ArrayList();
		arrayList2.add(this.friendTab.getView());
		arrayList2.add(this.allTab.getView());
		arrayList2.add(this.myTab.getView());
		// Every tab gets initView before any tab gets initData.
		this.friendTab.initView();
		this.allTab.initView();
		this.myTab.initView();
		this.friendTab.initData();
		this.allTab.initData();
		this.myTab.initData();
		this.tabButton.setAdapter(new TabPagerAdapter(arrayList2));
		SayView.refreshNeeded = true;
		return view;
	}

	@Override
	public final void TopView(View topView) {
		super.TopView(topView);
		topView.findViewById(R.id.top_layout).setBackgroundResource(
				R.drawable.send_say);
	}

	@Override
	public final void onStart2() {
		super.onStart2();
		if (SayView.refreshNeeded) {
			// Index 1 is the everyone tab.
			this.tabButton.setCurrentItem(1);
			this.allTab.load(null);
		}
	}
}
