/*
 * Reads and writes whole text files and marks cached files as stale; every method is synchronized
 * on the instance, so calls on one store never interleave.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class TextFileStore
{
    /**
     * Finds the file in path named by the URL's decimal hashCode, which is the naming
     * ImageCache.getCacheFile uses, and sets its modification time to 0; a null or empty URL does
     * nothing.
     */
    public final synchronized void expire(File path, String url)
    {
        if (!TextUtils.isEmpty(url)) {
            url = "" + url.hashCode();
            File[] fileList = path.listFiles();
            for (File file : fileList) {
                if (file.getName().equals(url))
                    file.setLastModified(0L);
            }
        }
    }

    /**
     * Writes only when external storage is mounted, whatever directory the file is in. The stream
     * truncates, so content replaces the old text; errors are printed, not thrown.
     */
    public final synchronized void write(File file, String content)
    {
        String state = Environment.getExternalStorageState();
        if (state.equals("mounted")) {
            FileOutputStream fos = null;
            try {
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    fos = new FileOutputStream(file);

                    fos.write(content.getBytes());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
                IoUtils.closeQuietly(fos);
            }
        }
    }

    /**
     * Returns null for a missing file and wraps read errors in RuntimeException; the default
     * charset matches the one write uses.
     */
    public final synchronized String read(File file)
    {
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);

                byte[] buffer = new byte[(int)file.length()];
                fis.read(buffer);
                String result = new String(buffer);

                return result;
            } catch (Exception ex) {
                throw new RuntimeException("IOException occurred. ", ex);
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }
        return null;
    }
}
