/*
 * Binds ResponseObject.Friend entries into compact rows showing only avatar, name, sex, online and
 * VIP marks. Rows are inflated once and reused through the FriendCompactViewHolder tag. The
 * adapter keeps the caller's list and, unlike FriendAdapter, has no append method.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

// 好友列表适配器(精简)
public final class FriendCompactAdapter extends BaseAdapter {
    public Context context;
    public List items;
    
    public FriendCompactAdapter(Context ctx, List lst) {
        context = ctx;
        items = lst;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        // Always null; callers read items directly.
        return null;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        FriendCompactViewHolder holder;
        if (v == null) {
            holder = new FriendCompactViewHolder();
            // A fresh row is inflated only when no recycled view is offered, and its child views
            // are looked up once here.
            v = LayoutInflater.from(context).inflate(R.layout.friend_list_compact_item, null);
            holder.avatar = (ImageView) v.findViewById(R.id.friend_item_avatar);
            holder.nameText = (TextView) v.findViewById(R.id.friend_item_name);
            holder.sexIcon = (ImageView) v.findViewById(R.id.friend_item_sex);
            holder.vipIcon = (ImageView) v.findViewById(R.id.friend_item_vip);
            holder.onlineIcon = (ImageView) v.findViewById(R.id.friend_item_online);
            // Bold is applied once at inflation and persists on reuse.
            holder.nameText.getPaint().setFakeBoldText(true);
            v.setTag(holder);
        } else {
            holder = (FriendCompactViewHolder) v.getTag();
        }
        // Each check below fetches the same entry again by position.
        ResponseObject.Friend friend = (ResponseObject.Friend) items.get(position);
        
        holder.nameText.setText(friend.pName);
        ImageLoader.getInstance().displayImage(friend.pLogo, holder.avatar, true);
        
        // 设置性别显示
        if (((ResponseObject.Friend) items.get(position)).pSex == 0) {
            // pSex 0 shows man and 1 woman; any other value keeps the icon a reused row already
            // had.
            holder.sexIcon.setImageResource(R.drawable.man);
        } else if (((ResponseObject.Friend) items.get(position)).pSex == 1) {
            holder.sexIcon.setImageResource(R.drawable.woman);
        }
        
        // 设置当前是否在线
        if (((ResponseObject.Friend) items.get(position)).fOnline == 0) {
            // fOnline 0 hides and 1 shows the online mark; other values keep the previous
            // visibility.
            holder.onlineIcon.setVisibility(View.GONE);
        } else if (((ResponseObject.Friend) items.get(position)).fOnline == 1) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        }
        
        // 设置用户VIP状态显示
        if (((ResponseObject.Friend) items.get(position)).pVipId == 0) {
            // pVipId 0 clears the icon and 1 to 3 choose vip1 to vip3, e.g. 2 shows vip2; values
            // above 3 leave the reused icon.
            holder.vipIcon.setImageBitmap(null);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 1) {
            holder.vipIcon.setImageResource(R.drawable.vip1);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 2) {
            holder.vipIcon.setImageResource(R.drawable.vip2);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 3) {
            holder.vipIcon.setImageResource(R.drawable.vip3);
        }
        return v;
    }
}
