/*
 * Caches the ten child views of a full friend row, stored as its view tag by FriendAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// 好友列表绑定器
final class FriendViewHolder {
    ImageView avatar;
    ImageView sexIcon;
    ImageView vipIcon;
    TextView nameText;
    TextView cityText;
    TextView extraText;
    TextView moodText;
    TextView ageText;
    ImageView onlineIcon;
    ImageView videoAuthIcon;
}
