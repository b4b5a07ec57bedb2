/*
 * Image-load callback for AlbumPagerAdapter pages that sets the delivered bitmap on the ImageView
 * passed along with it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

// class: PagerImageCallback
final class PagerImageCallback implements ImageLoadCallback {
	
	final AlbumPagerAdapter adapter;
	
	PagerImageCallback(AlbumPagerAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	public void onImageLoaded(ImageView iv, Bitmap bm) {
		iv.setImageBitmap(bm);
	}
}
