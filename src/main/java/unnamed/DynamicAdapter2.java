/*
 * Renders a feed of activity records as list rows. Each element of items is cast to
 * ResponseObject.Dynamic, and getView picks the row's action text, body text and photos by the
 * record's dType code. Rows are recycled through a DynamicViewHolder2 kept in the row view's tag,
 * so each branch sets the visibility of the big photo and the content area itself instead of
 * relying on the layout's defaults. addItems appends a page of records to the same list and asks
 * the list to redraw.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.List;

public final class DynamicAdapter2 extends BaseAdapter {
    public Context context;
    /**
     * The constructor stores the caller's list itself, so addItems grows that same list, and every
     * element must be a ResponseObject.Dynamic or the cast in getView throws.
     */
    public List items;
    private GlobalApp app;

    public DynamicAdapter2(Context paramContext, List items) {
        this.context = paramContext;
        this.items = items;
        // Casts the application object, so construction throws ClassCastException unless the app's
        // Application class is GlobalApp.
        this.app = (GlobalApp) this.context.getApplicationContext();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int paramInt) {
        return null;
    }

    public final long getItemId(int paramInt) {
        // Row ids are simply the positions.
        return paramInt;
    }

    public final void addItems(List paramList) {
        // notifyDataSetChanged makes the list query getCount and getView again; without it the
        // appended rows would not appear.
        this.items.addAll(paramList);
        notifyDataSetChanged();
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        DynamicViewHolder2 localMyViewHolder;
        // A null convertView means there is no row to reuse: inflate the layout once, look up each
        // child view and keep them in a holder in the tag, so later reuses skip findViewById.
        if (paramView == null) {
            localMyViewHolder = new DynamicViewHolder2();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.dynamic_item2, null);
            localMyViewHolder.actionText = ((TextView) paramView.findViewById(R.id.dynamic_text1));
            localMyViewHolder.timeText = ((TextView) paramView.findViewById(R.id.dynamic_text0));
            localMyViewHolder.subtitle = ((TextView) paramView.findViewById(R.id.dynamic_subtext));
            localMyViewHolder.contentText = ((TextView) paramView.findViewById(R.id.dynamic_text));
            localMyViewHolder.bigPhoto = ((ImageView) paramView.findViewById(R.id.dynamic_image1));
            localMyViewHolder.thumbView = ((ImageView) paramView.findViewById(R.id.dynamic_thumb));
            localMyViewHolder.smallPhoto = ((ImageView) paramView.findViewById(R.id.dynamic_image2));
            localMyViewHolder.contentLayout = ((RelativeLayout) paramView.findViewById(R.id.content_layout));
            paramView.setTag(localMyViewHolder);
        } else {
            localMyViewHolder = (DynamicViewHolder2) paramView.getTag();
        }
        // The time text is set for every type before the type-specific branches run.
        ResponseObject.Dynamic localDynamic = (ResponseObject.Dynamic) this.items.get(paramInt);
        localMyViewHolder.timeText.setText(localDynamic.lDate);
        // Type 1 loads the big photo from dPhoto.aPhoto and hides the content area.
        if (localDynamic.dType == 1) {
            localMyViewHolder.actionText.setText("上传了照片");
            ImageLoader.getInstance().displayImage(localDynamic.dPhoto.aPhoto, localMyViewHolder.bigPhoto, false);
            localMyViewHolder.bigPhoto.setVisibility(View.VISIBLE);
            localMyViewHolder.contentLayout.setVisibility(View.GONE);
        } else if (localDynamic.dType == 2) {
            // Type 2 puts lContent into the content area. The small photo is shown only when its
            // small image path is non-empty and is hidden otherwise, so a recycled row does not
            // keep an earlier post's picture.
            localMyViewHolder.actionText.setText("发布了说两句");
            localMyViewHolder.contentText.setText(localDynamic.lContent);
            localMyViewHolder.contentLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(localDynamic.dSay.lPhoto.pPhoto_Small)) {
                ImageLoader.getInstance().displayImage(localDynamic.dSay.lPhoto.pPhoto_Small, localMyViewHolder.smallPhoto, false);
                localMyViewHolder.smallPhoto.setVisibility(View.VISIBLE);
            } else {
                localMyViewHolder.smallPhoto.setVisibility(View.GONE);
            }
            localMyViewHolder.bigPhoto.setVisibility(View.GONE);
        } else if (localDynamic.dType == 3) {
            // Type 3 fills the body text but hides both the content area and the big photo.
            localMyViewHolder.contentText.setText(localDynamic.lContent);
            localMyViewHolder.bigPhoto.setVisibility(View.GONE);
            localMyViewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            if (localDynamic.dType == 4) {
                // Types 4 and 5 build HTML with the opponent's dPerson.pName in the #0383f0 font
                // and lContent as the gold amount.
                localMyViewHolder.actionText.setText(Html.fromHtml("与<font color=#0383f0>" + localDynamic.dPerson.pName + "</font>比赛 赢了" + localDynamic.lContent
                        + "金币"));
            } else if (localDynamic.dType == 5) {
                localMyViewHolder.actionText.setText(Html.fromHtml("与<font color=#0383f0>" + localDynamic.dPerson.pName + "</font>比赛 输了" + localDynamic.lContent + "金币"));
            } else if (localDynamic.dType == 6) {
                // Type 6 example: lContent "X", mRank 2 and mGold 100 give 获得X第2名奖励100金币, with the
                // rank and the gold amount in the #b43637 font.
                localMyViewHolder.actionText.setText(Html.fromHtml("获得" + localDynamic.lContent + "<font color=#b43637>第" + localDynamic.daAwardsMatchRecord.mRank
                        + "名</font>奖励<font color=#b43637>" + localDynamic.daAwardsMatchRecord.mGold + "金币</font>"));
            } else if (localDynamic.dType == 7) {
                // Type 7 handles its own photo: it is shown from dPhoto.aPhoto when that path is
                // non-empty and hidden otherwise. The branch then returns early so the shared hide
                // of bigPhoto below does not undo it.
                localMyViewHolder.actionText.setText(Html.fromHtml("给<font color=#0383f0>" + localDynamic.dPhoto.pName + "</font>的照片打了  " + localDynamic.dPhoto.pScore
                        + "分"));
                if (!TextUtils.isEmpty(localDynamic.dPhoto.aPhoto)) {
                    ImageLoader.getInstance().displayImage(localDynamic.dPhoto.aPhoto, localMyViewHolder.bigPhoto, false);
                    localMyViewHolder.bigPhoto.setVisibility(View.VISIBLE);
                } else {
                    localMyViewHolder.bigPhoto.setVisibility(View.GONE);
                }
                localMyViewHolder.contentLayout.setVisibility(View.GONE);
                return paramView;
            } else if (localDynamic.dType == 8) {
                // Type 8 combines the record's own pName with dPerson.pVipName.
                localMyViewHolder.actionText.setText(Html.fromHtml("<font color=#0383f0>" + localDynamic.pName + "</font>升级为<font color=#b43637>"
                        + localDynamic.dPerson.pVipName + "</font>"));
            } else if (localDynamic.dType == 9) {
                // Type 9, and any other code with a non-empty lContent, renders lContent as HTML
                // unchanged.
                localMyViewHolder.actionText.setText(Html.fromHtml(localDynamic.lContent));
            } else if (!TextUtils.isEmpty(localDynamic.lContent)) {
                localMyViewHolder.actionText.setText(Html.fromHtml(localDynamic.lContent));
            }
            // Every type reaching this point is text-only, so both the content area and the big
            // photo are hidden.
            localMyViewHolder.contentLayout.setVisibility(View.GONE);
            localMyViewHolder.bigPhoto.setVisibility(View.GONE);
        }
        return paramView;
    }
}
