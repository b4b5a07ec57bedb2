/*
 * Shows an awards leaderboard from ResponseObject.AwardsRank entries, one row per entry with rank,
 * player name and points. The first three positions get a separate text colour, which is reapplied
 * on each bind because rows are recycled.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

// 奖励排行榜列表适配器
public final class RankAdapter2 extends BaseAdapter {
    public Context context;
    public List items;
    
    public RankAdapter2(Context ctx, List lst) {
        context = ctx;
        items = lst;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        // Always null; entries come from items.
        return null;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final boolean isEnabled(int position) {
        // False makes every row non-clickable and unselectable in the list view.
        return false;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RankViewHolder2 holder;
        if (v == null) {
            holder = new RankViewHolder2();
            v = LayoutInflater.from(context).inflate(R.layout.list_item_rank2, null);
            holder.rankText = (TextView) v.findViewById(R.id.right_rank_item_rank);
            holder.nameText = (TextView) v.findViewById(R.id.right_rank_item_name);
            holder.integralText = (TextView) v.findViewById(R.id.right_rank_item_integral);
            v.setTag(holder);
        } else {
            holder = (RankViewHolder2) v.getTag();
        }
        
        // 根据名次设置不同字体颜色
        if (position < 3) { // 前3名
            int color = context.getResources().getColor(R.color.textcolor_blue);
            holder.rankText.setTextColor(color);
            holder.nameText.setTextColor(color);
            holder.integralText.setTextColor(color);
        } else { // 其他名次
            // The else branch must also set the colour, or a recycled top-three row would keep
            // textcolor_blue.
            int color = context.getResources().getColor(R.color.blue);
            holder.rankText.setTextColor(color);
            holder.nameText.setTextColor(color);
            holder.integralText.setTextColor(color);
        }
        ResponseObject.AwardsRank rank = (ResponseObject.AwardsRank) items.get(position);
        
        // 设置名次
        holder.rankText.setText(rank.aRank);
        
        // 设置玩家昵称
        holder.nameText.setText(rank.aPerson.pName);
        
        // 设置积分
        holder.integralText.setText(rank.aIntegral);
        return v;
    }
    
}
