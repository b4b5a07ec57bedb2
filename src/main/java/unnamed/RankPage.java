/*
 * Shows three ranking lists in a swipeable tab control, adding titles and panel views in the same
 * order so indexes 0, 1 and 2 map to dailyRankPage, weeklyRankPage and monthlyRankPage.
 * RankTabListener refreshes the matching list on each tab selection, while onCreate loads only the
 * first. onShow sets up the title bar and back button, and onPause ends the analytics event and
 * clears callback.
 */
package unnamed;

import android.content.Context;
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

/* * 用户等级排名弹窗 */
public final class RankPage extends BaseSubPage
{
  private CustomTabButton tabButton;
  RankListPage dailyRankPage;
  RankListPage weeklyRankPage;
  RankListPage monthlyRankPage;

  /**
   * Copied from activity after the superclass constructor has run; used as the Context for
   * resources and the list pages.
   */
  private Context context = this.activity;

  public RankPage(ViewGroup container, BaseViewActivity parent)
  {
    super(container, parent);
  }

  public void onPause()
  {
    MobclickAgent.onEventEnd(this.activity, "RankList");

    // callback is cleared each time the page pauses.
    this.callback = null;
  }

  public void onShow(Object data)
  {
    MobclickAgent.onEventBegin(this.activity, "RankList");

    setTitleBarVisibility(View.GONE);
    setLeftButtonVisibility(View.VISIBLE);

    showTip(R.string.str_rank, this.context.getResources()
      .getColor(R.color.blue_topbar_color),
      DisplayUtil.getTextSize(
      this.context, MainActivity.retryLimit));
    setLeftButtonListener(new RankRetryClickListener(this));

    // Clears the static flag that PropDetailPage sets while it is showing.
    MainService.inPropDetail = false;
  }

  public View createView(LayoutInflater inflater)
  {
    View view = inflater.inflate(R.layout.rank_layout,
      null);

    //滑动卡可以左右切换显示的tab卡，在tab卡上定义多个滑动卡来显示
    this.tabButton = ((CustomTabButton) view
            .findViewById(R.id.tabButton));

    List tabTitles = new ArrayList();
    //局内排名
    tabTitles.add(getString2(R.string.rank_theround));
    //周内排名
    tabTitles.add(getString2(R.string.rank_weekly));
    //好友排名
    tabTitles.add(getString2(R.string.rank_firend));
    //为滑动卡的顶部tab添加显示文本
    this.tabButton.setData(tabTitles);

    //tab卡监听器，为每个子面板设置点击切换后所要执行的动作
    this.tabButton.setTabClickListener(new RankTabListener(this));

    // Tab 0 is a WinRankFirstPage, tab 1 a WinRankSecondPage and tab 2 a FriendRankPage, in the
    // order of the round, weekly and friend titles above.
    this.dailyRankPage = new WinRankFirstPage(this.context,
      this);
    this.weeklyRankPage = new WinRankSecondPage(this.context,
      this);
    this.monthlyRankPage = new FriendRankPage(
      this.context, this);
    //滑动卡的子面板，每个面板和顶部的文本一一对应
    List tabViews = new ArrayList();
    tabViews.add(this.dailyRankPage.getView());
    tabViews.add(this.weeklyRankPage.getView());
    tabViews.add(this.monthlyRankPage.getView());
    //为tab卡设置面板
    this.tabButton.setAdapter(new TabPagerAdapter(tabViews));
    this.tabButton.setCurrentItem(0);

    return view;
  }

  public void onCreate()
  {
    // Only the first list is fetched up front; the others wait for a tab selection.
    this.dailyRankPage.refresh(null);
  }
}
