/*
 * Handles the buy button on the prop detail page by branching on pKind. For kinds 2 and 3 it
 * checks the typed quantity, writes the order into propDetail and opens page 2403 with it. For
 * kind 1 it starts a PropBuyTask that sends the purchase directly. Both paths read the page's
 * propDetail and countInput.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.R;

import android.widget.Toast;
import android.text.TextUtils;

/**
 * 购买按钮点击的监听器
 */
final class BuyClickListener2 implements View.OnClickListener {
    final PropDetailPage page;

    BuyClickListener2(PropDetailPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        // The analytics event is logged on every click, before any kind or quantity check.
        MobclickAgent.onEvent(this.page.hostActivity, "BuyBt");
        if ((this.page.propDetail.pKind == 2)
                || (this.page.propDetail.pKind == 3))
            try {
                String quantity = this.page.countInput.getText().toString();
                // Empty text and text that DeviceInfo.isInvalidNumber rejects each end in a short
                // toast, and propDetail is left unchanged.
                if (!TextUtils.isEmpty(quantity)) {
                    boolean bool = DeviceInfo.isInvalidNumber(quantity);
                    if (!bool) {
                        if (this.page.propDetail == null)
                            Toast.makeText(this.page.hostActivity,
                                    "数据有误，请重新选择你要购买的Vip类型", Toast.LENGTH_LONG).show();
                        else {
                            // The quantity and the buyer's own uid are written into propDetail
                            // itself, so page 2403 receives them inside that object; the history
                            // entry is popped before that page opens.
                            this.page.propDetail.pCount = quantity;
                            this.page.propDetail.ownerProp.pUid = GlobalApp
                                    .getMyself().pUid;
                            this.page.activity.popHistory();
                            this.page.openPage(2403,
                                    this.page.propDetail, false);
                        }
                    } else {
                        Prompt.showShortToast(this.page.hostActivity,
                                "道具数量不符合规定");
                    }
                } else
                    Prompt.showShortToast(this.page.hostActivity, "道具数量不能为空");
            } catch (Exception e) {
                // Any exception in this branch is logged and shown to the user as a generic retry
                // toast.
                new ModuleException(e).printStackTrace();
                Prompt.showShortToast(this.page.hostActivity, "操作异常，请重试");
            }
        else if (this.page.propDetail.pKind == 1) {
            // When chickNet() returns false the click is ignored; otherwise a popup is shown and
            // the task gets its arguments in the order sid, prop id, count text, own uid.
            if (GlobalApp.getGlobalApp().chickNet()) {
                Prompt.showPopup(this.page.hostActivity, this.page.activity.getTopView(),
                        this.page.getString2(R.string.data_dispose));
                String uSid = GlobalApp.uSid;
                new PropBuyTask(this.page).execute(new String[] { uSid,
                        "" + this.page.propDetail.pId,
                        this.page.countInput.getText().toString(),
                        GlobalApp.getMyself().pUid });
            }
        }
    }

}
