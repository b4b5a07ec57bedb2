/*
 * Caches the rank, name and points text views of one leaderboard row.
 */
package unnamed;

import android.widget.TextView;

// 奖励排行榜数据绑定器
final class RankViewHolder2 {
    TextView rankText;
    TextView nameText;
    TextView integralText;
}
