/*
 * Holds the views of one photo-score row; PhotoScoreAdapter fills the logo, name, mood and date
 * views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// class: PhotoScoreViewHolder
final class PhotoScoreViewHolder {

	ImageView logoView;
	ImageView photoView;
	
	TextView nameView;
	TextView moodView;
	TextView dateView;
}
