/*
 * Base for prop list pages, acting as the RequestCallback for two requests that onResponse tells
 * apart by requestCode. Code 100035 carries a PropVipList that fills or extends the
 * ShopPropAdapter in pages of 20. Code 100049 is the outcome of sending a prop. Tapping a row
 * sends that prop when PropDetailPage is in give mode, and otherwise opens page 2401 with the prop
 * id.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Prop;
import com.torvatro.sns.dicegame.entity.ResponseObject.PropVipList;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

public abstract class PropListPage extends ListPageView implements RequestCallback {
    protected int page = 1;
    private boolean hasMore = false;
    /**
     * Created on each page-1 list response and extended by later pages. onItemClick reads its
     * dataList.
     */
    public ShopPropAdapter adapter = null;

    public PropListPage(Context context, PageController controller) {
        super(context, controller, false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions run one ahead of adapter entries, so position 1 reads dataList[0].
        int pId = ((ResponseObject.Prop) adapter.dataList.get(position - 1)).pId;
        if (PropDetailPage.isGiveMode) {
            String propIdText = "" + pId;
            // propIdText comes from an int and is never empty, so only a missing target id can
            // block the send.
            if (!TextUtils.isEmpty(PropDetailPage.giveTargetId) && !TextUtils.isEmpty(propIdText)) {
                String uSid = GlobalApp.uSid;
                // The arguments are, in order, the session id, the target user id and the prop id.
                new PropSendRequest(this).execute(new String[]{uSid, PropDetailPage.giveTargetId, propIdText});
            }
        } else {
            host.openPage(2401, Integer.valueOf(pId), false);
        }
    }

    @Override
    public final void onStart() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onFinish() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onError() {
        Prompt.showToastAndHidePopup(context);
    }

    @Override
    public final void onResponse(PResponse response, int requestCode) {
        // Code 100035 is the prop list response and runs the paging logic below.
        if (requestCode == 100035) {
            if (response != null) {
                List mList = ((ResponseObject.PropVipList) response).mList;
                if (page == 1) {
                    adapter = new ShopPropAdapter(this.context, mList);
                    listView.setAdapter(adapter);
                    // A page with fewer than 20 props is the last one. For example, 12 props
                    // remove the footer and clear hasMore, while 20 props add the footer and set
                    // it.
                    if (mList.size() < 20) {
                        Prompt.removeFooterView(listView);
                        hasMore = false;
                    } else {
                        Prompt.addFooterView(this.context, listView);
                        hasMore = true;
                    }
                    Prompt.dismissPopup();
                } else {
                    if (mList.size() < 20) {
                        Prompt.removeFooterView(listView);
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    // Later pages are appended to the adapter built for page 1.
                    adapter.addProps(mList);
                }
            }
            // The popup is dismissed for every list response, including a null one.
            Prompt.dismissPopup();
        } else if (requestCode == 100049) {
            // A non-negative Code opens page 3501 with that Code as the "gid" string, flag 0 and
            // count 1. A negative Code shows a toast with the server message instead.
            if (response.Code >= 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                bundle.putString("gid", "" + response.Code);
                bundle.putInt("count", 1);
                host.openPage(3501, bundle, false);
            }else {
                Prompt.showShortToast(this.context, "发送失败," + response.message);
            }
        }
    }

    @Override
    public final void onCancel() {
        host.hideBottomBar();
    }

    @Override
    public final void onRetry() {
        host.showBottomBar();
    }
}
