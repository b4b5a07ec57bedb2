/*
 * Holds a feed row's child views, looked up once and kept in the row's tag for reuse by
 * DynamicAdapter2.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DynamicViewHolder2 {
    TextView actionText;
    ImageView bigPhoto;
    TextView contentText;
    RelativeLayout contentLayout;
    TextView subtitle;
    TextView timeText;
    ImageView thumbView;
    ImageView smallPhoto;
}
