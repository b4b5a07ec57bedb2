/*
 * Switches the challenge hall between its two-tab and three-tab layouts. Each switch builds fresh
 * tab objects, installs them with a matching tab-click listener, keeps the selected page where it
 * can, and loads data only for that page. The expanded flag on the view records which layout is in
 * place, so each click flips it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import com.torvatro.sns.dicegame.R;

final class ChallengeHallToggleClick implements View.OnClickListener
{
	/** 外部类 */
	final ChallengeHallView outerView;

	/**
	 * 内部类构造函数
	 * 
	 * @param caller
	 */
	ChallengeHallToggleClick(ChallengeHallView caller)
	{
		outerView = caller;
	}

	@Override
	public final void onClick(View v)
	{
		if (outerView.expanded )
		{
			// 切换为三个标签
			outerView.setLeftButtonBackground(R.drawable.challengehall_grid_bt);
			
			// Read before the adapter is replaced so the same page stays selected. From two-tab
			// mode this is 0 or 1.
			int currentIndex = outerView.tabButton.getCurrentIndex();
			
			outerView.rankTab = new ChallengeLogPager(outerView.hostActivity, outerView);
			outerView.gameTab = new ChallengeHallRecentTab(outerView.hostActivity, outerView);
			outerView.friendTab = new ChallengeHallPagedTab(outerView.hostActivity, outerView);
			
			List<View> tabs = new ArrayList<View>();
			tabs.add(outerView.rankTab.getView());
			tabs.add(outerView.gameTab.getView());
			tabs.add(outerView.friendTab.getView());
			
			outerView.tabButton.setAdapter(new TabPagerAdapter(tabs));
			outerView.tabButton.setTabClickListener(new HallThreeTabListener(outerView));
			outerView.tabButton.setCurrentItem(currentIndex);
			
			// Only the visible tab loads now; the others load when clicked, through
			// HallThreeTabListener.
			if (currentIndex == 0)
			{
				outerView.rankTab.loadData(null);
			}
			else if (currentIndex == 1)
			{
				outerView.gameTab.loadData(null);
			}
			else if (currentIndex == 2)
			{
				outerView.friendTab.loadData(null);
			}
			
			
			// Set only after the new tabs are in place, so the next click takes the other branch.
			outerView.expanded = false;
		}
		else
		{
			outerView.setLeftButtonBackground(R.drawable.challengehall_list_bt);
			// Reuses the current index, limited to the two pages. setupTabs loads data only for index 0 or 1.
			outerView.setupTabs(Math.min(outerView.tabButton.getCurrentIndex(), 1));
			outerView.expanded = true;
		}
	}
}
