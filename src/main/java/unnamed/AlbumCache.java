/*
 * Keeps one directory for cached album files: ShaiYou/AlbumCache on external storage when it is
 * mounted, else the app's internal cache directory. The first getInstance call runs the
 * constructor, which picks the directory, prunes it and creates it if absent. getCacheFile and
 * clear read the static cacheDir that the constructor sets, so getInstance must run before them.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class AlbumCache
{
    private static AlbumCache instance = null;
    private static File cacheDir = null;

    public static AlbumCache getInstance(Context context)
    {
        if (instance == null) {
            instance = new AlbumCache(context);
        }
        return instance;
    }

    private AlbumCache(Context context) {
        String state = Environment.getExternalStorageState();

        if (state.equals("mounted"))
        {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "/ShaiYou/AlbumCache");
            // Passes 86,400,000 ms (24 hours) to the pruning call, which runs only on the
            // external-storage branch.
            FileCacheUtils.clearExpiredFiles(cacheDir, 86400000L);
        }
        else
        {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public static File getCacheFile(String title)
    {
        // The name is the decimal hashCode of the title, e.g. "a" becomes "97", so equal titles
        // map to one file.
        title = "" + title.hashCode();
        File file;
        if (TextUtils.isEmpty(title))
        {
            file = null;
        }
        else
        {
            file = new File(cacheDir, title);
            FileCacheUtils.touchFile(file);
        }
        return file;
    }

    public static void clear()
    {
        File[] files = cacheDir.listFiles();
        for (File file : files)
            file.delete();
    }

    public static File getCacheDirectory()
    {
        if (cacheDir != null)
        {
            return cacheDir;
        }

        return new File(Environment.getExternalStorageDirectory(), "/ShaiYou/AlbumCache");
    }

    public static String getCacheDirectoryPath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShaiYou/AlbumCache/";
    }
}
