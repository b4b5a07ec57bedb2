/*
 * Turns a pull-to-refresh on a pager list into onTabRefresh, passing that list's page index read
 * from its Integer tag; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

final class RefreshListener
  implements ViewClickListener
{
  final ChallengePagerAdapter owner;

  RefreshListener(ChallengePagerAdapter adapter)
  {
    owner = adapter;
  }

  @Override
  public final void onViewClicked(View view)
  {
    if (owner.listener != null)
    {
      int index = ((Integer)view.getTag()).intValue();
      owner.listener.onTabRefresh(index);
    }
  }
}
