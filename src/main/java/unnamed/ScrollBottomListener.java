package unnamed;

import android.view.View;

/**
 * Reacts when a page list reaches the bottom.
 */
final class ScrollBottomListener
  implements ViewSelectListener
{
  final ChallengePagerAdapter owner;

  ScrollBottomListener(ChallengePagerAdapter adapter)
  {
    owner = adapter;
  }

  @Override
  public final void onViewSelected(View view)
  {
    if (owner.listener != null)
    {
      // the page index is read, but the listener is not notified
      int index = ((Integer)view.getTag()).intValue();
      ChallengeActionListener target = owner.listener;
    }
  }
}
