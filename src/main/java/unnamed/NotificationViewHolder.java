/*
 * Holds the logo, name, content, date and unread-count views of one message row for
 * NotificationAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// class: NotificationViewHolder
final class NotificationViewHolder {

	ImageView logoView;
	TextView nameView;
	TextView contentView;
	TextView dateView;
	TextView unreadView;
}
