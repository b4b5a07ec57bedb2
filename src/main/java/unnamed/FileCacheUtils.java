/*
 * Manages a cache directory by modification time: touchFile marks a file as just used, and
 * clearExpiredFiles deletes entries older than an age given in milliseconds.
 */
package unnamed;

import android.util.Log;

import java.io.File;

/**
 * 文件缓存帮助类
 */
public final class FileCacheUtils {
	
	/**
     * 更新文件最后修改时间
     * @param file
     */
    public static void touchFile(final File file) {
        if(file!=null)
        	file.setLastModified(System.currentTimeMillis());
    }
    
    /**
     * 清除过期的缓存文件
     * @param cacheDir
     * @param millis
     */
    public static void clearExpiredFiles(File cacheDir, long millis){
		if(cacheDir.exists()){
			//清除当前目录下的过期文件
			File[] files = cacheDir.listFiles();
			if(files!=null){
				for(File cache : files){
					// Age in ms; a file modified 90000 ms ago with millis 60000 is deleted.
					long last = System.currentTimeMillis() - cache.lastModified();
					if(last > millis){
                        Log.i("Sdk", "Clear some expiredcache files ");
						cache.delete();
					}
				}
			}
		}
	}
}
