/*
 * Forwards item clicks from a pager list to the shared ChallengeActionListener by position; the
 * click is dropped when no listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ChallengePagerAdapter owner;

  PageItemClickListener(ChallengePagerAdapter adapter)
  {
    owner = adapter;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long l)
  {
    if (owner.listener != null)
    	owner.listener.onItemClick(position);
  }
}
