/*
 * Holds the label TextView of one dropdown row, so GameListAdapter can reuse it through the row's
 * tag.
 */
package unnamed;

import android.widget.TextView;

final class ItemViewHolder {

    final GameListAdapter owner;

    TextView label;

    ItemViewHolder(GameListAdapter owner)
    {
        super();
        this.owner = owner;
    }
}
