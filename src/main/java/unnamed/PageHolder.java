/*
 * Pairs one pager page's list with its title text view and keeps a reference back to the adapter
 * that built it.
 */
package unnamed;

import android.widget.TextView;

import com.torvatro.sns.components.PullToRefreshListView;

public final class PageHolder
{
  public PullToRefreshListView listView;
  public TextView emptyView;
  final ChallengePagerAdapter owner;

  public PageHolder(ChallengePagerAdapter adapter)
  {
    owner = adapter;
  }
}
