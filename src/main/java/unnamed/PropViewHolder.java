package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// class: PropViewHolder
final class PropViewHolder {

	/**
	 * Cached row views, stored as the row's tag by PropAdapter.
	 */
	ImageView logoView;
	TextView nameView;
	TextView introView;
	TextView countView;
}
