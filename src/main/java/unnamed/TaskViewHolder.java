/*
 * Holds the logo, name, action button and introduction views of one task row for TaskAdapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

// class: TaskViewHolder
final class TaskViewHolder {

	ImageView logoView;
	TextView nameView;
	Button actionButton;
	TextView introView;
}
