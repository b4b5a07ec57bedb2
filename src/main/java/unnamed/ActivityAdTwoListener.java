/*
 * Image-load callback for the second ad slot: when the loader finishes, it puts the bitmap into
 * the given view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ActivityAdTwoListener implements ImageLoadCallback {
	final ActivityPage page;

	ActivityAdTwoListener(final ActivityPage page) {
		this.page = page;
	}

	@Override
	public void onImageLoaded(ImageView im, Bitmap bm) {
		im.setImageBitmap(bm);
	}
}
