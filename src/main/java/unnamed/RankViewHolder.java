/*
 * Holds a rank row's four TextViews, stored as the row view's tag.
 */
package unnamed;

import android.widget.TextView;

final class RankViewHolder {
    TextView goldView;
    TextView integralView;
    TextView nameView;
    TextView rankView;
}
