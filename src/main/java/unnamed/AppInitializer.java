package unnamed;

import android.content.Context;

/**
 * Called once from GlobalApp.onCreate: sets up the singletons that need a context before first
 * use. The file caches choose their directory here (getCacheFile and clear need that), then the
 * image loader that reads them is created.
 */
public final class AppInitializer {

	public final void init(Context context) {
		ImageCache.getInstance(context);
		AlbumCache.getInstance(context);
		ImageLoader.getInstance();
	}
}
