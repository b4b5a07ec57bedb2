/*
 * Right title-bar button handler for AlbumPage; a click just calls the page's goBack.
 */
package unnamed;

import android.view.View;

final class AlbumRetryListener
  implements View.OnClickListener
{
  final AlbumPage page;

  AlbumRetryListener(AlbumPage paramAlbumPage)
  {
    this.page = paramAlbumPage;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.page.goBack();
  }
}
