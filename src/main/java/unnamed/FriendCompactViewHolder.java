/*
 * Caches the five child views of a compact friend row for FriendCompactAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// 好友列表(精简)数据绑定器
final class FriendCompactViewHolder {
    ImageView avatar;
    ImageView sexIcon;
    ImageView vipIcon;
    TextView nameText;
    ImageView onlineIcon;
}
