/*
 * Forwards the tapped menu index, with the album position captured when the dialog was built, to
 * AlbumPage.onAlbumAction, which acts on indexes 0 and 1.
 */
package unnamed;

import android.content.DialogInterface;

final class AlbumActionClickListener
  implements DialogInterface.OnClickListener
{
  final AlbumPage page;
  final int position;

  AlbumActionClickListener(AlbumPage paramAlbumPage, int paramInt)
  {
    this.page = paramAlbumPage;
    this.position = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.page.onAlbumAction(this.position, paramInt);
  }
}
