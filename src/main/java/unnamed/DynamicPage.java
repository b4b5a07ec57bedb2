/*
 * Shows a two-tab feed page. createView builds a tab strip whose tabs 0 and 1 page between the
 * views of two DynamicListBase presenters, and DynamicTabListener reloads the matching presenter
 * on each tab tap. onShow sets the title bar, registers history code 2100 with MainActivity and
 * raises the shared MainService.onMainPage flag. onShow and onPause begin and end the same
 * analytics event, and the back key opens page code 1400.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.KeyEvent;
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

public final class DynamicPage extends BaseSubPage {

	/**
	 * Field initialisers run after super(container, activity) returns, so this copies whatever the
	 * inherited activity field holds at that point.
	 */
	private Context context = activity;
	private CustomTabButton tabButton;
	DynamicListBase allPresenter;
	DynamicListBase friendPresenter;

	public DynamicPage(ViewGroup container, BaseViewActivity activity) {
		super(container, activity);
	}

	@Override
	public void onShow(Object data) {
		MobclickAgent.onEventBegin(context, "Dynamic");
		showTip(R.string.dynamic_title, context.getResources().getColor(
				R.color.blue_color), DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setLeftButtonVisibility(View.GONE);
		setRightButtonVisibility(View.GONE);
		((MainActivity) context).pushHistory(2100);// 添加回退历史记录
		((MainActivity) context).loadData(false);
		((MainActivity) context).peekHistory();

		MainService.onMainPage = true;
	}

	@Override
	public void onCreate() {
		// allPresenter is assigned only in createView, so createView must have run by the time
		// super.onCreate() returns; the first tab loads here without waiting for a tap.
		super.onCreate();
		allPresenter.loadData(null);
	}

	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(context, "Dynamic");
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.dynamic_main, null);// 动态（主页面）

		tabButton = (CustomTabButton) view.findViewById(R.id.tabButton);
		List<String> names = new ArrayList<String>();
		names.add("全部");
		names.add("好友");
		tabButton.setData(names);
		tabButton.setTabClickListener(new DynamicTabListener(this));
		allPresenter = new DynamicListTwoTab(context, this);

		friendPresenter = new DynamicListOneTab(context, this);

		// List order sets the tab indexes: index 0 must stay allPresenter and index 1
		// friendPresenter, which is what DynamicTabListener assumes.
		List<View> views = new ArrayList<View>();
		views.add(allPresenter.getView());// 0
		views.add(friendPresenter.getView());// 1

		TabPagerAdapter pagerAdapter = new TabPagerAdapter(views);
		tabButton.setAdapter(pagerAdapter);
		tabButton.setCurrentItem(0);

		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openPage(1400, null, false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
