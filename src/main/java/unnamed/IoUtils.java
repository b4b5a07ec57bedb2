/*
 * Small I/O helpers for closing streams without throwing and for decoding a bitmap from the app's
 * private files.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.FileInputStream;

public final class IoUtils
{
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
            try {
                closeable.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
    }

    /**
     * Returns null when the file is missing, has no bytes available or cannot be decoded, since
     * all exceptions are swallowed; closeQuietly in finally covers paths that skip the inner
     * close.
     */
    public static Bitmap loadBitmap(Context context, String path)
    {
        Bitmap result = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(path);
            if (fis.available() != 0)
            {
                result = BitmapFactory.decodeStream(fis);
                fis.close();
            }
        } catch (Exception e) {
        } finally {
            closeQuietly(fis);
        }

        return result;
    }
}
