package unnamed;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.File;

/**
 * Cache of server replies for NetRequestTask, one text file per key in the AlbumCache directory
 * (named by key.hashCode(), as TextFileStore and AlbumCache name their files). An entry's age is its
 * file's last-modified time; saving renews it. The same store is known as DataCache and
 * ResponseCache.
 */
public final class CacheManager2
{
    private static CacheManager2 instance = null;
    private final TextFileStore store = new TextFileStore();

    private CacheManager2()
    {
        AlbumCache.getInstance(GlobalApp.getAppContext());
    }

    public static synchronized CacheManager2 getInstance()
    {
        if (instance == null) {
            instance = new CacheManager2();
        }
        return instance;
    }

    /** The key's file, looked up without touching it (AlbumCache.getCacheFile would renew it). */
    private static File fileOf(String key)
    {
        return new File(AlbumCache.getCacheDirectory(), "" + key.hashCode());
    }

    /** The cached text, or null when there is none. */
    public String read(String key)
    {
        try {
            return store.read(fileOf(key));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void save(String content, String key)
    {
        store.write(AlbumCache.getCacheFile(key), content);
    }

    /** True when there is no entry or it was saved more than millis ago. */
    public boolean isExpired(String key, long millis)
    {
        File file = fileOf(key);
        return !file.exists() || System.currentTimeMillis() - file.lastModified() > millis;
    }

    /** Drops the entry, so the next request fetches it anew. */
    public void remove(String key)
    {
        fileOf(key).delete();
    }

    public void delete(String key)
    {
        remove(key);
    }

    /** Keeps the entry but marks it expired: it is still shown, then fetched anew. */
    public void invalidate(String key)
    {
        store.expire(AlbumCache.getCacheDirectory(), key);
    }

    /** Drops every entry. */
    public static void clear()
    {
        AlbumCache.clear();
    }
}
