/*
 * Handles clicks on the back button of VideoAuthView by calling the page's goBack.
 */
package unnamed;

import android.view.View;

final class VideoAuthBackListener
  implements View.OnClickListener
{
  final VideoAuthView owner;

  VideoAuthBackListener(VideoAuthView paramVideoAuthView)
  {
    this.owner = paramVideoAuthView;
  }

  public final void onClick(View paramView)
  {
    this.owner.goBack();
  }
}
