package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads network images into ImageViews: from memory, then from the file cache, then by download
 * (which fills both caches). Logos and avatars use ImageCache (kept three days), photos AlbumCache
 * (one day); AppInitializer sets both up. Results are delivered on the main thread, and a view
 * that was asked for another url in the meantime is left alone.
 */
public final class ImageLoader {

	private static ImageLoader instance = null;

	private final LruCache<String, Bitmap> memoryCache;
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private ImageLoader() {
		// An eighth of the heap, counted in bytes.
		int size = (int) (Runtime.getRuntime().maxMemory() / 8);
		this.memoryCache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * Shows the image of url in view. logo is true for avatars and logos, false for photos. An
	 * empty url leaves the view as it is.
	 */
	public final void displayImage(String url, ImageView view, boolean logo) {
		if (TextUtils.isEmpty(url) || view == null) {
			return;
		}
		Bitmap bitmap = this.memoryCache.get(url);
		synchronized (this.requests) {
			this.requests.put(view, url);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		load(url, view, logo, null);
	}

	/**
	 * Returns the photo at once when it is in memory; otherwise returns null and hands it to the
	 * callback with view once loaded.
	 */
	public final Bitmap loadBitmap(ImageView view, String url, ImageLoadCallback callback) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		Bitmap bitmap = this.memoryCache.get(url);
		synchronized (this.requests) {
			this.requests.put(view, url);
		}
		if (bitmap == null) {
			load(url, view, false, callback);
		}
		return bitmap;
	}

	private void load(final String url, final ImageView view, final boolean logo, final ImageLoadCallback callback) {
		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url, logo);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						String wanted;
						synchronized (requests) {
							wanted = requests.get(view);
						}
						if (!url.equals(wanted)) {
							return;
						}
						if (callback != null) {
							callback.onImageLoaded(view, bitmap);
						} else {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Runs on a worker thread. Returns null when the image can be neither read nor downloaded.
	 */
	private Bitmap fetch(String url, boolean logo) {
		File file = logo ? ImageCache.getCacheFile(url) : AlbumCache.getCacheFile(url);
		Bitmap bitmap = null;
		if (file != null && file.exists() && file.length() > 0) {
			bitmap = decode(file.getPath());
		}
		if (bitmap == null) {
			byte[] data = BaseCanvasView.downloadBytes(url);
			if (data == null || data.length == 0) {
				return null;
			}
			if (file != null) {
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					out.write(data);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					IoUtils.closeQuietly(out);
				}
			}
			bitmap = decode(data);
		}
		if (bitmap != null) {
			this.memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = sampleSize(opts);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap decode(byte[] data) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		opts.inSampleSize = sampleSize(opts);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Halves the size until neither side is over 1024 pixels.
	 */
	private static int sampleSize(BitmapFactory.Options opts) {
		int sample = 1;
		while (opts.outWidth / sample > 1024 || opts.outHeight / sample > 1024) {
			sample *= 2;
		}
		return sample;
	}
}
