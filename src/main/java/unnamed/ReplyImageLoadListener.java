/*
 * Image loader callback for ReplyListView's photo: it puts the loaded bitmap into the ImageView
 * that the loader hands back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ReplyImageLoadListener implements ImageLoadCallback {
	final ReplyListView owner;

	ReplyImageLoadListener(ReplyListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
