/*
 * Holds the photo ImageView of one album cell so AlbumAdapter can reuse recycled views without
 * calling findViewById again.
 */
package unnamed;

import android.widget.ImageView;

// class: AlbumViewHolder
final class AlbumViewHolder {

	ImageView photoView;
}
