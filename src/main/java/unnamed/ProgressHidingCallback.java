/*
 * Image-load callback that shows the loaded bitmap in the given ImageView and then sets the
 * ProgressBar to GONE, so the spinner disappears and gives up its space once the image arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

// class: ProgressHidingCallback
final class ProgressHidingCallback implements ImageLoadCallback {

	final ProgressBar progressBar;

	ProgressHidingCallback(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {

		imageView.setImageBitmap(bitmap);
		progressBar.setVisibility(View.GONE);
	}
}
