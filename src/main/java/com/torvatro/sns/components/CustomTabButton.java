/*
 * A horizontal tab strip joined to a ViewPager and a sliding indicator image, all inflated from
 * one layout in the two-argument constructor. Callers must call setData first: it sizes the
 * indicator, picks how many tabs fit on one screen, attaches a TabPageListener to the pager and
 * builds one text view and one hidden badge per name. setAdapter, setCurrentItem, the badge
 * setters and the background overrides depend on that setup. The static accessors at the end
 * expose private state (indicator offset and width, tab width, current index, scroll view, click
 * listener) to helper classes that are built with this view. A tab click only moves the pager, and
 * highlightTab runs from setCurrentItem or the static highlightTabAt.
 */
package com.torvatro.sns.components;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.TabTouchBlocker;
import unnamed.TabPageListener;
import unnamed.OnTabClickListener;

public class CustomTabButton extends LinearLayout implements View.OnClickListener {

	/**
	 * Number of tab slots across workWidth at once; setData chooses it from the number of names,
	 * and buildTabs divides workWidth by it.
	 */
	private int tabCount;// 一屏显示的tab数
	private int tabWidth;// 每个tab宽度
	private int indicatorWidth;// 指示器宽度
	private ImageView indicatorImage;// 指示器
	/**
	 * Left shift in pixels that centres the indicator under the first tab slot.
	 */
	private int indicatorOffset = 0;// 滑动start偏移量
	/**
	 * Written only through the static setCurrentIndex; nothing in this class updates it on clicks.
	 */
	private int currentIndex = 0;// 当前选中项
	private LinearLayout tabBar;// 存放tab
	private ViewPager viewPager;
	private OnTabClickListener tabClickListener = null;
	private List tabNames;

	/**
	 * Both arrays are indexed by tab position and filled by buildTabs, so index arguments to the
	 * setters must be below the number of names.
	 */
	private TextView[] tabTextViews;
	private TextView[] tabMsgViews;

	private LayoutParams tabParams;
	private LayoutParams textParams;
	/**
	 * One params object is shared by every badge, so a margin set through
	 * setTabMsgCountTextRightMargin is read by all of them.
	 */
	private RelativeLayout.LayoutParams msgParams;
	private LinearLayout promptContainer;
	private HorizontalScrollView scrollView;
	private LinearLayout tabView;
	private Context context;
	/**
	 * Available width taken from GlobalApp at construction; all tab and indicator sizes derive
	 * from it.
	 */
	private int workWidth;

	public CustomTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 获取空间宽度
		GlobalApp myApp = GlobalApp.getGlobalApp();
		workWidth = myApp.workSpaceWidth;

		// 布局文件
		tabView = (LinearLayout) LayoutInflater.from(this.context).inflate(
				R.layout.common_custom_tab_layout, null);
		// tabView is inflated above without a parent and is attached to this layout only at the
		// end of buildTabs.
		promptContainer = (LinearLayout) tabView.findViewById(R.id.promptView);
		scrollView = (HorizontalScrollView) tabView
				.findViewById(R.id.hs_tab_layout);
		// tab滑动区域的触摸监听
		scrollView.setOnTouchListener(new TabTouchBlocker(this));
		// Badges wrap their content; buildTabs adds the right and top alignment rules later.
		msgParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public CustomTabButton(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 根据tabText数目创建tab的TextView
	 */
	private void buildTabs() {
		// tab容器
		tabBar = (LinearLayout) tabView.findViewById(R.id.tabs_container);

		// 按文本数目建立Tab
		int tabNamesNum = tabNames.size();
		// tab宽度
		tabWidth = workWidth / (tabCount);
		// Each tab gets a fixed width of workWidth / tabCount; for example, workWidth 720 with 5
		// names gives tabCount 3 and 240-pixel tabs, so two tabs sit off screen inside the
		// horizontal scroll view.
		tabParams = new LayoutParams(tabWidth,
				LayoutParams.WRAP_CONTENT);
		textParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Pins every badge to the top-right corner of its tab's RelativeLayout.
		msgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		msgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		tabMsgViews = new TextView[tabNamesNum];
		tabTextViews = new TextView[tabNamesNum];
		for (int i = 0; i < tabNamesNum; i++) {
			RelativeLayout tabParent = new RelativeLayout(context); 
			TextView tabTextView = new TextView(context);
			TextView tabMsgView = new TextView(context);

			tabTextView.setGravity(Gravity.CENTER);
			tabTextView.setOnClickListener(this);
			tabTextView.setText((CharSequence) tabNames.get(i));
			// onClick reads this tag back to choose the pager page.
			tabTextView.setTag(i);
			tabTextView.setPadding(0, 5, 0, 5);
			
			tabMsgView.setBackgroundResource(R.drawable.whats_new);
			tabMsgView.setGravity(Gravity.CENTER);
			tabMsgView.setTextColor(0xFFFFFFFF);
			tabMsgView.setTextSize(10f);
			// Badges start hidden; setTabMsgCountText shows one when it sets its text.
			tabMsgView.setVisibility(View.GONE);
			tabMsgView.setLayoutParams(msgParams);
			
			tabTextViews[i] = tabTextView;
			tabMsgViews[i] = tabMsgView;
			
			tabParent.addView(tabTextView,textParams);
			tabParent.addView(tabMsgView);

			// Inserting at position i keeps the tabs in the order of tabNames.
			tabBar.addView(tabParent, i, tabParams);
		}

		// 添加tab布局
		this.addView(tabView);

	}

	public void setTabButtonName(int index, String value) {
		tabTextViews[index].setText(value);
	}
	/**
	 * 消息提醒数字的偏移量
	 * @param rm
	 */
	public void setTabMsgCountTextRightMargin(int rm){
		msgParams.rightMargin = rm;
		
	}
	public void setTabMsgCountText(int index, String value) {
		tabMsgViews[index].setText(value);
		tabMsgViews[index].setVisibility(View.VISIBLE);
	}
	public void setTabMsgCountTextVisibility(int index, int visibility) {
		tabMsgViews[index].setVisibility(visibility);
	}

	/**
	 * 将所有tab消息提醒数字显示为不可见
	 */
	public void setTabMsgCountTextAllGone() {
		// Throws if called before setData, because tabMsgViews is only created by buildTabs.
		int len = tabMsgViews.length;
		for (int i = 0; i < len; i++) {
			tabMsgViews[i].setVisibility(View.GONE);
		}
	}

	/**
	 * 设置tab名称数据
	 * 
	 * @param tabNames
	 */
	public void setData(List tabNames) {

		this.tabNames = tabNames;

		indicatorImage = (ImageView) tabView.findViewById(R.id.indicator_pic);
		// tab指示器宽度
		indicatorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.mm_topbar_indicator).getWidth();

		// 按分类设置tabCount数目
		int tabNamesNum = this.tabNames.size();
		// Fewer than 3 names use 2 slots, exactly 3 or 4 names use that many, and more than 4 use
		// 3 and scroll; an empty list also gives 2, so tabCount is never zero.
		if (tabNamesNum < 3) {
			tabCount = 2;
		} else if (tabNamesNum == 3) {
			tabCount = 3;
		} else if (tabNamesNum == 4) {
			tabCount = 4;
		} else if (tabNamesNum > 4) {
			tabCount = 3;
		}

		// Example: workWidth 720, tabCount 3 and a 100-pixel indicator give (240 - 100) / 2 = 70.
		indicatorOffset = ((workWidth / tabCount) - indicatorWidth) / 2;
		// 设置移动游标
		Matrix matrix = new Matrix();
		// Translating the image matrix moves the drawing inside the ImageView instead of moving
		// the view itself.
		matrix.postTranslate(indicatorOffset, 0);
		indicatorImage.setImageMatrix(matrix);

		viewPager = (ViewPager) tabView.findViewById(R.id.tab_pager);
		// The listener receives this view, and the static accessors below give it access to the
		// private state.
		viewPager.setOnPageChangeListener(new TabPageListener(this));
		// 绘制tab
		buildTabs();
	}


	/**
	 * 替换提示区域的子视图
	 */
	public void setSubView(View view) {
		promptContainer.removeAllViews();
		promptContainer.addView(view);
	}

	/**
	 * 设置提示区域的可见性，0可见
	 */
	public void setPromptViewVisibility(int va) {
		promptContainer.setVisibility(va);
	}
	
	/**
	 * 设置提示区域的单击事件
	 */
	public void setPromptViewOnClickListener(OnClickListener onClickListener) {
		promptContainer.setOnClickListener(onClickListener);
	}

	public void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);

	}

	/**
	 * 设置指定tab项为选中状态，跳到该tab页
	 * 
	 * @param index
	 */
	public void setCurrentItem(int index) {
		// Moves the pager and also restyles the tabs at once.
		viewPager.setCurrentItem(index);
		highlightTab(index);
	}

	public final int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * 设置tab单击事件
	 */
	public void setTabClickListener(OnTabClickListener l) {
		this.tabClickListener = l;
	}

	/**
	 * 设置控件背景色
	 */
	@Override
	public void setBackgroundColor(int color) {
		// tabBar is set only by buildTabs, so both background overrides need setData first and
		// colour the inner tab bar, not this layout.
		tabBar.setBackgroundColor(color);
	}

	/**
	 * 设置控件背景图片
	 */
	@Override
	public void setBackgroundResource(int resid) {
		tabBar.setBackgroundResource(resid);
	}

	/**
	 * 设置当前tab样式
	 */
	private void highlightTab(int position) {
		// Every tab is restyled on each call, so the previous selection is reset without being
		// tracked.
		int len = tabTextViews.length;
		for (int i = 0; i < len; i++) {
			if (i == position) {
				tabTextViews[i].setTextColor(0xFFFFFFFF);
				// The selected tab is white at 24 and the others are gray at 22, each passed
				// through DisplayUtil.getTextSize.
				tabTextViews[i].setTextSize(DisplayUtil.getTextSize(context, 24.0F));
			} else {
				tabTextViews[i].setTextColor(context.getResources().getColor(R.color.txt_title_gray));
				tabTextViews[i].setTextSize(DisplayUtil.getTextSize(context, 22.0F));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The tag set in buildTabs is the tab index.
		int index = (Integer) v.getTag();
		viewPager.setCurrentItem(index);
	}

	/**
	 * Static accessors that reach private fields of the given instance.
	 */
	public static int getIndicatorOffset(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.indicatorOffset;
	}

	public static void highlightTabAt(CustomTabButton mTabLayoutView,int arg0) {
		mTabLayoutView.highlightTab( arg0);
		
	}

	public static int getIndicatorWidth(CustomTabButton customTabButton) {
		return customTabButton.indicatorWidth;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static int setCurrentIndex(CustomTabButton tabLayoutView, int arg0) {
		tabLayoutView.currentIndex = arg0;
		return arg0;
	}

	public static int currentIndexOf(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.currentIndex;
		
	}

	public static ImageView getIndicatorImage(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.indicatorImage;
	}

	public static int getTabWidth(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.tabWidth;
	}

	public static HorizontalScrollView getScrollView(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.scrollView;
	}

	public static OnTabClickListener getTabClickListener(CustomTabButton mTabLayoutView) {
		return mTabLayoutView.tabClickListener;
	}

}
