package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

// class: ImageLoadCallback
public interface ImageLoadCallback {

	/**
	 * Called by ImageLoader once the bitmap asked for this view has been fetched.
	 */
	void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
