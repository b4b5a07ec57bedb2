/*
 * Fetches the purchasable prop list. loadData shows the loading popup and starts
 * PropVipListRequest with the session id, the fixed type "2" and the current page. PropListPage
 * handles the response.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

// 道具购买，继承PropListPage，覆写显示方法，以及两个点击方法
public final class PropBuyPage extends PropListPage {
    public PropBuyPage(Context context, PageController controller) {
        super(context, controller);
    }

    /**
     * Selection and clicks do nothing; the list loads only from loadData.
     */
    @Override
    public final void onViewSelected(View view) {
    }

    @Override
    public final void onViewClicked(View view) {
    }

    @Override
    public final void loadData(Object data) {
        // The context is cast to BaseViewActivity to get the top view that anchors the popup. Any
        // other context type throws ClassCastException here.
        Prompt.showPopup(context, ((BaseViewActivity) context).getTopView(), null);
        String uSid = GlobalApp.uSid;
        new PropVipListRequest(this).execute(new String[]{uSid, "2", "" + page});
    }
}
