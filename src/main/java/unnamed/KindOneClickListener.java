/*
 * Cover 1 click handler: selects kind 1 and reloads with flag "1", showing the loading popup.
 */
package unnamed;

import android.view.View;

final class KindOneClickListener
  implements View.OnClickListener
{
  final AlbumPage page;

  KindOneClickListener(AlbumPage paramAlbumPage)
  {
    this.page = paramAlbumPage;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.page.albumKind = 1;
    this.page.loadAlbums(0, "1");
  }
}
