/*
 * Keeps a URL-keyed image cache in ShaiYou/ImageCache, following the same directory scheme as the
 * album cache: getInstance must run first to set the static cacheDir, which getCacheFile and clear
 * then use.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class ImageCache
{
    private static ImageCache instance = null;
    private static File cacheDir = null;

    public static ImageCache getInstance(Context context)
    {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    private ImageCache(Context context) {
        String state = Environment.getExternalStorageState();

        if (state.equals("mounted"))
        {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "/ShaiYou/ImageCache");
            // 259,200,000 ms is 72 hours, three times the album cache's window.
            FileCacheUtils.clearExpiredFiles(cacheDir, 259200000L);
        }
        else
        {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Returns null for a null or empty URL; otherwise the file name is the URL's decimal hashCode,
     * so two URLs with equal hashes share one file.
     */
    public static File getCacheFile(String url)
    {
        File file;
        if (TextUtils.isEmpty(url))
        {
            file = null;
        } else {
            String name = "" + url.hashCode();
            file = new File(cacheDir, name);
            FileCacheUtils.touchFile(file);
        }
        return file;
    }

    public static void clear()
    {
        File[] files = cacheDir.listFiles();
        int count = files.length;
        for (int j = 0; j < count; ++j)
        {
            File file = files[j];
            file.delete();
        }
    }
}
