/*
 * Slides a tab indicator and scrolls the tab strip whenever a ViewPager page is selected. The
 * constructor precomputes slot widths from the indicator's offset and width. onPageSelected reads
 * the previous index from CustomTabButton, builds a 300 ms horizontal animation from the old slot
 * to the new one, then stores the new index. It also scrolls the strip and notifies the optional
 * tab listener. The scroll and scroll-state callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torvatro.sns.components.CustomTabButton;

/**分页监听器
 */
public final class TabPageListener implements ViewPager.OnPageChangeListener
{
	final CustomTabButton tabButton;	//动画移动偏移量,状态栏宽度等
	/**
	 * One slot is the indicator width plus its offset on both sides, e.g. offset 10 and width 100
	 * give 120, so the multiples below are 240, 360, 480 and 600.
	 */
	int unitWidth;
	int doubleUnit;
	int tripleUnit;
	int quadUnit;
	int quintUnit;

	public TabPageListener(CustomTabButton btn)
	{
		this.tabButton=btn;
		unitWidth= CustomTabButton.getIndicatorOffset(tabButton)*2+CustomTabButton.getIndicatorWidth(tabButton);
		doubleUnit=unitWidth*2;
		tripleUnit=doubleUnit+unitWidth;
		quadUnit=doubleUnit*2;
		quintUnit=quadUnit+unitWidth;
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Each branch slides the indicator from the slot of the previous index to the slot of the
		// new position. Index pairs not listed here slide by whole slots after the switch.
		Animation animation=null;
		switch (position)
		{
		case 0:
			if(CustomTabButton.currentIndexOf(tabButton)==0)//滑动后设定状态栏offset及宽度等属性
				animation=new TranslateAnimation(0, 0, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==1)
				animation=new TranslateAnimation(unitWidth, 0, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==2)
				animation=new TranslateAnimation(doubleUnit, 0, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==3)
				animation=new TranslateAnimation(tripleUnit, 0, 0, 0);

			break;
		case 1:
			if(CustomTabButton.currentIndexOf(tabButton)==0)
				animation=new TranslateAnimation(CustomTabButton.getIndicatorOffset(tabButton), unitWidth, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==1)
				animation=new TranslateAnimation(unitWidth,unitWidth, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==2)
				animation=new TranslateAnimation(doubleUnit, unitWidth, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==3)
				animation=new TranslateAnimation(tripleUnit, unitWidth, 0, 0);
			break;
		case 2:
			if(CustomTabButton.currentIndexOf(tabButton)==0)
				animation=new TranslateAnimation(CustomTabButton.getIndicatorOffset(tabButton), doubleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==1)
				animation=new TranslateAnimation(unitWidth,doubleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==2)
				animation=new TranslateAnimation(doubleUnit, doubleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==3)
				animation=new TranslateAnimation(tripleUnit, doubleUnit, 0, 0);
			break;
		case 3:
			if(CustomTabButton.currentIndexOf(tabButton)==0)
				animation=new TranslateAnimation(CustomTabButton.getIndicatorOffset(tabButton), tripleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==1)
				animation=new TranslateAnimation(unitWidth, tripleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==2)
				animation=new TranslateAnimation(doubleUnit, tripleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==4)
				animation=new TranslateAnimation(quadUnit, tripleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==3)
				animation=new TranslateAnimation(tripleUnit, tripleUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==5)
				animation=new TranslateAnimation(quintUnit, tripleUnit, 0, 0);
			break;
		case 4:
			if(CustomTabButton.currentIndexOf(tabButton)==3)
				animation=new TranslateAnimation(tripleUnit, quadUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==4)
				animation=new TranslateAnimation(quadUnit, quadUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==5)
				animation=new TranslateAnimation(quintUnit,quadUnit, 0, 0);
			break;
		case 5:
			if(CustomTabButton.currentIndexOf(tabButton)==4)
				animation=new TranslateAnimation(quadUnit, quintUnit, 0, 0);
			else if(CustomTabButton.currentIndexOf(tabButton)==5)
				animation=new TranslateAnimation(quintUnit,quintUnit,0, 0);
			break;
		}

		// Catches every pair the switch skips, including positions above 5. For example, with
		// unitWidth 120, going from 1 to 5 slides from 120 to 600.
		if(animation==null)
			animation=new TranslateAnimation(CustomTabButton.currentIndexOf(tabButton)*unitWidth, position*unitWidth, 0, 0);
		// The index must be updated only after the animation is built, because every branch above
		// reads the previous index. Swapping the order would make each animation start at the new
		// slot.
		CustomTabButton.highlightTabAt(tabButton,position);
		CustomTabButton.setCurrentIndex(tabButton, position);
		// A translate animation does not move the view's layout, so fill-after is what keeps the
		// indicator drawn at its end position.
		animation.setFillAfter(true);
		animation.setDuration(300);
		CustomTabButton.getIndicatorImage(tabButton).startAnimation(animation);

		// Scrolls to one tab width before the selected tab, so the selected tab ends up second
		// from the left. For example, a tab width of 200 with position 3 scrolls to 400.
		int mScreenHalf=CustomTabButton.getTabWidth(tabButton)*position-CustomTabButton.getTabWidth(tabButton)*1;//滑动状态栏实现自动居中
		CustomTabButton.getScrollView(tabButton).smoothScrollTo(mScreenHalf, 0);

		// The listener is optional and is called only after the animation and scroll have started.
		if (CustomTabButton.getTabClickListener(tabButton)!=null)//回调标签页点击事件
			CustomTabButton.getTabClickListener(tabButton).onTabSelected(position);

	}

	/**
	 * Only completed selections move the indicator, so scroll progress is ignored.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}


}
