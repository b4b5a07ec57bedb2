/*
 * Handles clicks on the back button that VideoAuthListView.onShow installs, calling the page's
 * goBack each time.
 */
package unnamed;

import android.view.View;

final class VideoAuthListBackListener
  implements View.OnClickListener
{
  final VideoAuthListView owner;

  VideoAuthListBackListener(VideoAuthListView paramVideoAuthListView)
  {
    this.owner = paramVideoAuthListView;
  }

  public final void onClick(View paramView)
  {
    this.owner.goBack();
  }
}
