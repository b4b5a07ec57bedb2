/*
 * Holds the three text views of a luck-record row so LuckRecordAdapter avoids repeated view
 * lookups.
 */
package unnamed;

import android.widget.TextView;

// class: LuckRecordViewHolder
final class LuckRecordViewHolder {

	TextView nameView;
	TextView dateView;
	TextView awardsView;
}
