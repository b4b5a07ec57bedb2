/*
 * Binds friend activity entries (ResponseObject.Dynamic) into list rows, reusing each row's
 * DynamicViewHolder from the view tag. Each row gets avatar, date, sex, VIP and video-auth marks,
 * then a name, content and optional photo chosen by dType. Because rows are recycled, any field
 * that a branch leaves untouched keeps the previous row's value. New entries join the shared list
 * through appendItems.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

// 动态列表适配器
public final class DynamicAdapter extends BaseAdapter {
    public Context context;
    public List items;
    
    public DynamicAdapter(Context ctx, List lst) {
        context = ctx;
        items = lst;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        // Returns null for every position; callers read entries from items.
        return null;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    // 追加新元素到列表
    public final void appendItems(List lst) {
        // Changes the caller's list in place, then notifyDataSetChanged makes the list view
        // rebind.
        items.addAll(lst);
        notifyDataSetChanged();
    }
    
    // 取得每一个单元视图
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        DynamicViewHolder holder;
        if (v == null) {
            holder = new DynamicViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.friend_dynamic_item, null);
            holder.avatar = (ImageView) v.findViewById(R.id.fdynamic_item_avatar);
            holder.nameText = (TextView) v.findViewById(R.id.fdynamic_item_name);
            holder.dateText = (TextView) v.findViewById(R.id.fdynamic_item_date);
            holder.contentText = (TextView) v.findViewById(R.id.fdynamic_item_content);
            holder.sexIcon = (ImageView) v.findViewById(R.id.fdynamic_item_sex);
            holder.vipIcon = (ImageView) v.findViewById(R.id.fdynamic_item_level);
            holder.photoImage = (ImageView) v.findViewById(R.id.fdynamic_item_photo);
            holder.videoAuthIcon = (ImageView) v.findViewById(R.id.image_video);
            v.setTag(holder);
        } else {
            holder = (DynamicViewHolder) v.getTag();
        }
        ResponseObject.Dynamic dynamic = (ResponseObject.Dynamic) items.get(position);
        // Bold is reapplied on every bind, not only when the row is inflated.
        holder.nameText.getPaint().setFakeBoldText(true);
        
        // 加载头像
        ImageLoader.getInstance().displayImage(dynamic.pLogo, holder.avatar, true);
        
        // 设置日期信息
        holder.dateText.setText(dynamic.lDate);
        
        // 设置性别信息
        if (dynamic.pSex == 1) {
            // Only 1 selects the woman icon; every other value, 0 included, shows man.
            holder.sexIcon.setImageResource(R.drawable.woman);
        } else {
            holder.sexIcon.setImageResource(R.drawable.man);
        }
        
        // 设置VIP信息
        if (dynamic.pVipId == 0) {
            // 0 clears the VIP icon and 1 to 3 pick vip1 to vip3; any other value leaves the icon
            // the recycled row had.
            holder.vipIcon.setImageBitmap(null);
        } else if (dynamic.pVipId == 1) {
            holder.vipIcon.setImageResource(R.drawable.vip1);
        } else if (dynamic.pVipId == 2) {
            holder.vipIcon.setImageResource(R.drawable.vip2);
        } else if (dynamic.pVipId == 3) {
            holder.vipIcon.setImageResource(R.drawable.vip3);
        }
        
        if (dynamic.pVideoAuth == 0) {
            // 0 hides and 1 shows the video-auth mark; other values keep its previous visibility.
            holder.videoAuthIcon.setVisibility(View.GONE);
        } else if (dynamic.pVideoAuth == 1) {
            holder.videoAuthIcon.setVisibility(View.VISIBLE);
        }
        
        // 根据当前类型，调整内容显示
        if (dynamic.dType == 1) {
            // Type 1, a photo upload, shows fixed text plus dPhoto.aPhoto, so dPhoto must be set.
            holder.nameText.setText(dynamic.pName);
            holder.contentText.setText("上传了照片");
            ImageLoader.getInstance().displayImage(dynamic.dPhoto.aPhoto, holder.photoImage, false);
            holder.photoImage.setVisibility(View.VISIBLE);
        } else if (dynamic.dType == 2) {
            holder.nameText.setText(dynamic.pName);
            holder.contentText.setText(dynamic.lContent);
            // Type 2 shows lContent as plain text and shows the say's small photo only when its
            // path is non-empty; dSay and its lPhoto must be set.
            if (!TextUtils.isEmpty(dynamic.dSay.lPhoto.pPhoto_Small)) {
                ImageLoader.getInstance().displayImage(dynamic.dSay.lPhoto.pPhoto_Small, holder.photoImage, false);
                holder.photoImage.setVisibility(View.VISIBLE);
            } else {
                holder.photoImage.setVisibility(View.GONE);
            }
        } else if (dynamic.dType == 3) {
            // Type 3 sets nameText like the other types.
            holder.nameText.setText(dynamic.pName);
            holder.contentText.setText(dynamic.lContent);
            holder.photoImage.setVisibility(View.GONE);
        } else if (dynamic.dType == 4) {
            holder.nameText.setText(dynamic.pName);
            // Types 4 and 5 read the opponent from dPerson and the gold amount from lContent. For
            // example, opponent A and lContent 50 give 与A比赛 赢了50金币 for type 4 and 输了 for type 5,
            // with the name in blue #0383f0.
            holder.contentText.setText(Html.fromHtml("与<font color=#0383f0>" + dynamic.dPerson.pName + "</font>比赛 " +
                "赢了" + dynamic.lContent + "金币"));
            holder.photoImage.setVisibility(View.GONE);
        } else if (dynamic.dType == 5) {
            holder.nameText.setText(dynamic.pName);
            holder.contentText.setText(Html.fromHtml("与<font color=#0383f0>" + dynamic.dPerson.pName + "</font>比赛 " +
                    "输了" + dynamic.lContent + "金币"));
            holder.photoImage.setVisibility(View.GONE);
        } else if (dynamic.dType == 6) {
            holder.nameText.setText(dynamic.pName);
            // Type 6 combines lContent with the rank and gold from daAwardsMatchRecord; rank 2 and
            // gold 100 render as 第2名 and 100金币 in blue.
            holder.contentText.setText(Html.fromHtml("获得" + dynamic.lContent + "<font color=#0383f0>第" + dynamic.daAwardsMatchRecord.mRank
                + "名</font>奖励<font color=#0383f0>" + dynamic.daAwardsMatchRecord.mGold + "金币</font>"));
            holder.photoImage.setVisibility(View.GONE);
        } else if (dynamic.dType == 7) {
            holder.nameText.setText(dynamic.pName);
            // Type 7 names dPhoto's owner and its score in bold blue and shows that photo.
            holder.contentText.setText(Html.fromHtml("给<font color=#0383f0>" + dynamic.dPhoto.pName + "</font>的照片打了分," +
                "<font color=#0383f0><b>" + dynamic.dPhoto.pScore + "分</b></font>"));
            holder.photoImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dynamic.dPhoto.aPhoto, holder.photoImage, false);
        } else if (dynamic.dType == 8) {
            holder.nameText.setText(dynamic.pName);
            // Type 8 repeats pName in blue, followed by the VIP name from dPerson.
            holder.contentText.setText(Html.fromHtml("<font color=#0383f0>" + dynamic.pName + "</font>升级为" +
                "<font color=#0383f0>" + dynamic.dPerson.pVipName + "</font>"));
            holder.photoImage.setVisibility(View.GONE);
        } else if (dynamic.dType == 9) {
            holder.nameText.setText(dynamic.pName);
            // Type 9 and the fallback parse lContent as HTML, so its tags are rendered; types 2
            // and 3 show it as raw text.
            holder.contentText.setText(Html.fromHtml(dynamic.lContent));
            holder.photoImage.setVisibility(View.GONE);
        } else {
            holder.nameText.setText(dynamic.pName);
            holder.photoImage.setVisibility(View.GONE);
            // Empty lContent leaves contentText with whatever the recycled row held.
            if (!TextUtils.isEmpty(dynamic.lContent)) {
                holder.contentText.setText(Html.fromHtml(dynamic.lContent));
            }
        }
        return v;
    }
}
