/*
 * Turns the JPEG bytes of one camera capture into a smaller, rotated image and writes it to a
 * fixed temporary file, running on a worker thread started by VideoAuthView.onPictureTaken. It
 * then records in the page's photoSaved flag whether the write succeeded, and CountdownTask2
 * checks that flag on its last tick.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileNotFoundException;
import java.io.IOException;

final class PhotoSaveTask
  implements Runnable
{
  final VideoAuthView page;
  final byte[] photoData;

  PhotoSaveTask(VideoAuthView paramVideoAuthView, byte[] paramArrayOfByte)
  {
    this.page = paramVideoAuthView;
    this.photoData = paramArrayOfByte;
  }

  public final void run()
  {
    try
    {
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(this.photoData, 0, this.photoData.length, localOptions);
      // A sample size of 4 keeps one pixel in four along each axis, so a 2048x1536 capture decodes
      // to 512x384, one sixteenth of the pixels.
      localOptions.inSampleSize = 4;
      localOptions.inJustDecodeBounds = false;
      Bitmap localBitmap = BitmapFactory.decodeByteArray(this.photoData, 0, this.photoData.length, localOptions);
      Matrix localMatrix = new Matrix();
      localMatrix.postRotate(90.0F);
      // The 90 degree turn swaps width and height, so the 512x384 example is saved as 384x512,
      // under the same folder and file name that VideoAuthView.uploadVideo reads.
      ImageUtils.saveBitmap(Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), localMatrix, true), ImageUtils.getStorageRoot() + "ShaiYou/TempPhotos/", "vedio.jpg");
      this.page.photoSaved = true;
      return;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
      this.page.photoSaved = false;
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      this.page.photoSaved = false;
    }
  }
}
