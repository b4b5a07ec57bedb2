/*
 * Right title-bar button handler for PhotoPage; a click just calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class PhotoRetryListener
  implements View.OnClickListener
{
  final PhotoPage page;

  PhotoRetryListener(PhotoPage paramPhotoPage)
  {
    this.page = paramPhotoPage;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.page.goBack();
  }
}
