/*
 * Refreshes the ranking list for the selected tab index, 0 to 2, every time that tab is chosen;
 * any other index is ignored.
 */
package unnamed;

/**
 * 顶部tab页面切换到某个子面板
 */
final class RankTabListener implements OnTabClickListener
{
    final RankPage page;

    RankTabListener(RankPage page)
    {
        this.page = page;
    }

    public void onTabSelected(int index)
    {
        if (index == 0)
            this.page.dailyRankPage.refresh(null);
        else if (index == 1)
            this.page.weeklyRankPage.refresh(null);
        else if (index == 2)
            this.page.monthlyRankPage.refresh(null);
    }
}
