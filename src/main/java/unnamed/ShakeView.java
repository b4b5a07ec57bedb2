/*
 * Page with two tabs, a QuickGamePage and a LotShakeHint, switched through a CustomTabButton.
 * onShow sets up the header, begins the analytics event and creates a new ShakeDetector.
 * createView hands that detector to both tab pages, so it must run after onShow. onPause ends the
 * event and stops the detector.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇界面
 */
public final class ShakeView extends BaseSubPage {
	/**
	 * Assigned in createView; ShakeTabListener shows it for tab 0.
	 */
	ShakePage firstPage;//快速模式
	ShakePage secondPage;//缘分模式

	private CustomTabButton tabButton;
	/**
	 * Replaced on every onShow; onPause calls stop on it, so onPause expects onShow to have run
	 * first.
	 */
	private ShakeDetector sensor = null;
	/**
	 * Field initializers run after the super constructor returns, so this reads super.activity as
	 * the super constructor left it.
	 */
	private Activity activity = super.activity;

	public ShakeView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(activity, "ShakeView");
		sensor.stop();
	}

	@Override
	public final void onShow(Object obj) {
		MobclickAgent.onEventBegin(activity, "ShakeView");
		showTip(R.string.a_shake_name, activity.getResources().getColor(R.color.layoutBackground), DisplayUtil.getTextSize(activity, 
				MainActivity.retryLimit));
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.VISIBLE);
		setRightButtonImage(R.drawable.shake_icon);
		setTitleBarVisibility(View.GONE);
		setLeftButtonListener(new ShakeBackListener(this));
		setRightButtonListener(new ShakeNoopListener(this));
		((MainActivity)activity).peekHistory();
		MainService.onMainPage = false;
		//创建摇晃检测
		sensor = new ShakeDetector(activity);
	}

	// The right (header) button shows the image as its background, as setLeftButtonBackground does
	// for the left one.
	private void setRightButtonImage(int resId) {
		// When getHeaderView returns null, no image is set.
		View button = super.activity.getHeaderView();
		if (button != null)
			button.setBackgroundResource(resId);
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.hear_shake_layout, null);
		tabButton = (CustomTabButton) view.findViewById(R.id.a_shake_tab);
		// The label order matches the order of the pages list below, so tab 0 is firstPage.
		List arraylist = new ArrayList();
		arraylist.add("快速游戏");
		arraylist.add("缘分碰撞");
		tabButton.setData(arraylist);
		tabButton.setTabClickListener(new ShakeTabListener(this));
		firstPage = new QuickGamePage(activity, this);
		secondPage = new LotShakeHint(activity, this);
		// Both tab pages share the one detector that onShow created.
		firstPage.shakeController = sensor;
		secondPage.shakeController = sensor;
		List pages = new ArrayList();
		pages.add(firstPage.createView());
		pages.add(secondPage.createView());
		tabButton.setAdapter(new TabPagerAdapter(pages));
		// firstPage's onShow is called directly here so that the page behind the initial tab 0 is
		// shown.
		tabButton.setCurrentItem(0);
		firstPage.onShow(null);
		return view;
	}
}
