/*
 * Menu handler for kind 2 albums: whichever item is tapped, it calls onAlbumAction with index 1,
 * so the captured photo is removed.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteAlbumClickListener
  implements DialogInterface.OnClickListener
{
  final AlbumPage page;
  final int position;

  DeleteAlbumClickListener(AlbumPage paramAlbumPage, int paramInt)
  {
    this.page = paramAlbumPage;
    this.position = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.page.onAlbumAction(this.position, 1);
  }
}
