/*
 * Completion callback for PhotoPage's bitmap load when loadBitmap returns nothing at once: it sets
 * the bitmap on the target view and dismisses the loading popup.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torvatro.sns.dicegame.util.Prompt;

final class PhotoLoadCallback
  implements ImageLoadCallback
{
  final PhotoPage page;

  PhotoLoadCallback(PhotoPage paramPhotoPage)
  {
    this.page = paramPhotoPage;
  }

  @Override
  public final void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap)
  {
    paramImageView.setImageBitmap(paramBitmap);
    Prompt.dismissPopup();
  }
}
