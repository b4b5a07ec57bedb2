/*
 * Routes taps on the album grid to page openings. On one's own album (viewerRole 1) the last cell
 * opens page 2003 and every other cell opens page 2002 with its album entry. On another user's
 * album (viewerRole 2) every cell opens page 2002.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

final class AlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AlbumPage page;
  final List albums;

  AlbumItemClickListener(AlbumPage paramAlbumPage, List paramList)
  {
    this.page = paramAlbumPage;
    this.albums = paramList;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.page.viewerRole == 1)
    {
      // The last cell of one's own album opens the upload page
      if (paramInt == -1 + this.page.albumAdapter.getCount())
      {
        this.page.openPage(2003, null, false);
      }
      else
      {
        ResponseObject.Album localAlbum2 = (ResponseObject.Album)this.albums.get(paramInt);
        localAlbum2.pUid = this.page.userId;
        // The entry is stamped with the owner's id and with the aKind string that loadAlbums sent
        // for that kind, "1" for kind 1 and "0" for kind 2; any other kind leaves aKind unchanged.
        if (this.page.albumKind == 1)
          localAlbum2.aKind = "1";
        else if (this.page.albumKind == 2)
          localAlbum2.aKind = "0";
        this.page.openPage(2002, localAlbum2, false);
      }
    }
    else if (this.page.viewerRole == 2)
    {
      ResponseObject.Album localAlbum1 = (ResponseObject.Album)this.albums.get(paramInt);
      localAlbum1.pUid = this.page.userId;
      if (this.page.albumKind == 1)
        localAlbum1.aKind = "1";
      else if (this.page.albumKind == 2)
        localAlbum1.aKind = "0";
      this.page.openPage(2002, localAlbum1, false);
    }
  }
}
