/*
 * Shows a photo action menu on a long press of any grid cell except the last. Kind 2 albums get
 * the photo_opreate2 list, where every item deletes; other kinds get photo_opreate, where the item
 * index chooses the action.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import com.torvatro.sns.dicegame.R;

final class AlbumItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AlbumPage page;

  AlbumItemLongClickListener(AlbumPage paramAlbumPage)
  {
    this.page = paramAlbumPage;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramInt != -1 + this.page.albumAdapter.getCount())
    {
      AlbumPage localAlbumPage = this.page;
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(localAlbumPage.context);
      localBuilder.setTitle("照片操作");
      if (localAlbumPage.albumKind == 2)
        localBuilder.setItems(R.array.photo_opreate2, new DeleteAlbumClickListener(localAlbumPage, paramInt));
      else
        localBuilder.setItems(R.array.photo_opreate, new AlbumActionClickListener(localAlbumPage, paramInt));
      localAlbumPage.menuDialog = localBuilder.create();
      localAlbumPage.menuDialog.show();
    }
    // Returning true consumes the press, so no item click follows, even for the skipped last cell.
    return true;
  }
}
