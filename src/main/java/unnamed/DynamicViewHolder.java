/*
 * Holds the eight child views of one activity row so DynamicAdapter skips findViewById on recycled
 * rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// 动态页面数据绑定器
final class DynamicViewHolder {
    ImageView avatar;
    ImageView sexIcon;
    ImageView vipIcon;
    TextView nameText;
    TextView contentText;
    TextView dateText;
    ImageView photoImage;
    ImageView videoAuthIcon;
}
