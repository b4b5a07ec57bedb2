/*
 * Binds ResponseObject.Friend entries into friend list rows: name, age, avatar, mood, sex, online,
 * VIP and video-auth marks, plus city text whose format depends on video auth. Row views are
 * inflated once and reused through the FriendViewHolder tag. Each field is reset per bind only
 * where a branch covers the value. appendItems grows the shared list and triggers a rebind.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

// 好友列表适配器类
public final class FriendAdapter extends BaseAdapter {
    public Context context;
    public List items;
    
    public FriendAdapter(Context ctx, List lst) {
        context = ctx;
        items = lst;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        // Always null; entries are read from items.
        return null;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    // 追加新的列表项
    public final void appendItems(List lst) {
        // Adds to the same list object passed to the constructor, then asks the list view to
        // rebind.
        items.addAll(lst);
        notifyDataSetChanged();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        FriendViewHolder holder;
        if (v == null) {
            holder = new FriendViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.friend_list_item, null);
            holder.avatar = (ImageView) v.findViewById(R.id.friend_item_avatar);
            holder.nameText = (TextView) v.findViewById(R.id.friend_item_name);
            holder.extraText = (TextView) v.findViewById(R.id.friend_item_extra);
            holder.moodText = (TextView) v.findViewById(R.id.friend_item_mood);
            holder.ageText = (TextView) v.findViewById(R.id.friend_item_age);
            holder.sexIcon = (ImageView) v.findViewById(R.id.friend_item_sex);
            holder.vipIcon = (ImageView) v.findViewById(R.id.friend_item_vip);
            holder.cityText = (TextView) v.findViewById(R.id.friend_item_city);
            holder.onlineIcon = (ImageView) v.findViewById(R.id.friend_item_online);
            holder.videoAuthIcon = (ImageView) v.findViewById(R.id.image_video);
            // Bold is set only once, when the row is first inflated, since a reused row keeps it.
            holder.nameText.getPaint().setFakeBoldText(true);
            v.setTag(holder);
        } else {
            holder = (FriendViewHolder) v.getTag();
        }
        // Each check below fetches the entry again by position; all of them read this same friend.
        ResponseObject.Friend friend = (ResponseObject.Friend) items.get(position);
        
        holder.nameText.setText(friend.pName);
        // Each bind shows the sex icon and hides extraText, undoing any state a reused row
        // carried.
        holder.sexIcon.setVisibility(View.VISIBLE);
        holder.ageText.setText(friend.pAge);
        holder.extraText.setVisibility(View.GONE);
        
        // 加载头像信息
        ImageLoader.getInstance().displayImage(friend.pLogo, holder.avatar, true);
        
        // 设置用户心情
        if (!TextUtils.isEmpty(((ResponseObject.Friend) items.get(position)).pMood)) {
            // An empty or null mood falls back to the string resource list_text1.
            holder.moodText.setText(((ResponseObject.Friend) items.get(position)).pMood);
        } else {
            holder.moodText.setText(context.getString(R.string.list_text1));
        }
        
        // 设置性别信息
        if (((ResponseObject.Friend) items.get(position)).pSex == 0) {
            // 0 selects man and 1 woman; other values leave the recycled icon as it was.
            holder.sexIcon.setImageResource(R.drawable.man);
        } else if (((ResponseObject.Friend) items.get(position)).pSex == 1) {
            holder.sexIcon.setImageResource(R.drawable.woman);
        }
        
        // 设置在线信息
        if (((ResponseObject.Friend) items.get(position)).fOnline == 0) {
            // 0 hides and 1 shows the online mark; other values change nothing.
            holder.onlineIcon.setVisibility(View.GONE);
        } else if (((ResponseObject.Friend) items.get(position)).fOnline == 1) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        }
        
        // 设置VIP信息
        if (((ResponseObject.Friend) items.get(position)).pVipId == 0) {
            // 0 clears the VIP icon; 1 to 3 map to vip1 to vip3.
            holder.vipIcon.setImageBitmap(null);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 1) {
            holder.vipIcon.setImageResource(R.drawable.vip1);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 2) {
            holder.vipIcon.setImageResource(R.drawable.vip2);
        } else if (((ResponseObject.Friend) items.get(position)).pVipId == 3) {
            holder.vipIcon.setImageResource(R.drawable.vip3);
        }
        
        // 设置视频认证信息
        if (((ResponseObject.Friend) items.get(position)).pVideoAuth == 0) {
            // Without video auth the city reads as a leading bar plus the city; with it a trailing
            // bar is added, e.g. city X gives "| X |". Values other than 0 and 1 leave both the
            // icon and the city text unchanged.
            holder.videoAuthIcon.setVisibility(View.GONE);
            holder.cityText.setText("| " + friend.pCity);
        } else if (((ResponseObject.Friend) items.get(position)).pVideoAuth == 1) {
            holder.videoAuthIcon.setVisibility(View.VISIBLE);
            holder.cityText.setText("| " + friend.pCity + " |");
        }
        return v;
    }
}
