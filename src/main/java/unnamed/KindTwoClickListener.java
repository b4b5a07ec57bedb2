/*
 * Cover 2 click handler: selects kind 2 and reloads with flag "0", showing the loading popup.
 */
package unnamed;

import android.view.View;

final class KindTwoClickListener
  implements View.OnClickListener
{
  final AlbumPage page;

  KindTwoClickListener(AlbumPage paramAlbumPage)
  {
    this.page = paramAlbumPage;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.page.albumKind = 2;
    this.page.loadAlbums(0, "0");
  }
}
