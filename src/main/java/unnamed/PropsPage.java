/*
 * Builds the props screen as a tab control with three PropListPage views and an optional prompt
 * banner. createView adds titles and views in the same order, so tab indexes 0, 1 and 2 map to
 * currencyPage, ingotPage and goldPage, and TabSwitchListener2 relies on this when it refreshes a
 * page on selection. The banner text comes from the "market" key-value store, and tapping the
 * banner runs ActivityJumpClickListener. onShow sets up the title bar and copies a Boolean show
 * argument into PropDetailPage.isGiveMode for a detail page opened later.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class PropsPage extends BaseSubPage implements View.OnClickListener {
	private CustomTabButton tabButton;
	PropListPage currencyPage;
	PropListPage ingotPage;
	PropListPage goldPage;
	private TextView promptView;

	/**
	 * Copied after the superclass constructor runs; the listeners built with this page use it for
	 * analytics and handlers.
	 */
	Activity hostActivity = activity;
	public PropsPage(ViewGroup container, BaseViewActivity activity) {
		super(container, activity);
	}

	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(this.hostActivity, "Props");
	}

	@Override
	public void onShow(Object data) {
		MobclickAgent.onEventBegin(this.hostActivity, "Props");
		showTip(R.string.str_prop, this.hostActivity.getResources().getColor(
				R.color.blue_topbar_color),DisplayUtil.getTextSize(
				this.hostActivity, MainActivity.retryLimit));
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);

		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonListener(new ReturnClickListener2(this));
		// The right button opens page 3400 through RechargeClickListener2, and the left one goes
		// back.
		setRightButtonListener(new RechargeClickListener2(this));

		((MainActivity) this.hostActivity).peekHistory();

		// Clears the static flag that PropDetailPage.onShow sets.
		MainService.inPropDetail = false;

		// Non-null data must be a Boolean; it goes into a static field, so it persists after this
		// page is gone.
		if (data != null)
			PropDetailPage.isGiveMode = (Boolean) data;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.personalprop_layout,
				null);
		this.tabButton = ((CustomTabButton) view
				.findViewById(R.id.tabButton));

		// The prompt panel comes from a separate layout and is handed to the tab control as its
		// sub view.
		LinearLayout promptLayout = (LinearLayout) inflater.inflate(
				R.layout.activity_view_panel, null);
		LinearLayout shopLayout = (LinearLayout) view
				.findViewById(R.id.shop_layout);
		((Button) view.findViewById(R.id.recharge_layout))
				.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		this.promptView = ((TextView) promptLayout
				.findViewById(R.id.prompt_text));

		this.tabButton.setSubView(promptLayout);

		this.promptView.requestFocus();

		List tabTitles = new ArrayList();
		tabTitles.add("元宝");
		tabTitles.add("元宝道具");
		tabTitles.add("金币道具");
		this.tabButton.setData(tabTitles);

		this.tabButton.setTabClickListener(new TabSwitchListener2(this));

		this.currencyPage = new PromptedSendTypeThree(
				this.hostActivity, this);
		this.ingotPage = new PropBuyPage(this.hostActivity, this);
		this.goldPage = new PromptedSendTypeOne(
				this.hostActivity, this);

		List tabViews = new ArrayList();
		tabViews.add(this.currencyPage.getView());
		tabViews.add(this.ingotPage.getView());
		tabViews.add(this.goldPage.getView());

		this.tabButton.setAdapter(new TabPagerAdapter(tabViews));
		this.tabButton.setCurrentItem(0);

		// A stored value of "close" hides the banner; when nothing is stored, the
		// app_activity_prompt string is shown.
		String str = KeyValueStore.getInstance().getValue("market",
				"activity_words", getString2(R.string.app_activity_prompt));

		if (!str.equals("close")) {
			this.promptView.setText(str);
			this.tabButton.setPromptViewVisibility(View.VISIBLE);
			this.tabButton
					.setPromptViewOnClickListener(new ActivityJumpClickListener(
							this));
		} else {
			this.tabButton.setPromptViewVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onCreate() {
		// Only the first tab is loaded here, before the base setup; the others load when they are
		// selected.
		this.currencyPage.refresh(null);
		super.onCreate();
	}

	@Override
	public void TopView(View view) {
		super.TopView(view);
		// Replaces the top bar's edit button background with the buy image after the base setup.
		view.findViewById(R.id.edit_btn).setBackgroundResource(
				R.drawable.topbar_buy);
	}

	@Override
	public void onClick(View view) {
		// Only a recharge_layout click opens page 3600; a shop_layout click passes through with no
		// action.
		if (view.getId() != R.id.shop_layout && view.getId() == R.id.recharge_layout)
			this.openPage(3600, null, false);
	}
}
