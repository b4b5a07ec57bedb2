/*
 * Order screen for giving a prop to a friend or buying one a friend asked for. onCreate requests
 * the order for the gift id, and case 100050 of onResponse stores it, fills the header, image,
 * name and VIP note, then prices it. updatePrice picks a formula by prop kind: kind 1 pays gold
 * and kind 2 pays ingots, both with a VIP discount, while kind 3 shows a yuan amount. The plus and
 * minus buttons reprice, BuyClickListener submits, and case 100037 handles a purchase reply.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 购买道具
 */
public final class GiveBlagOrderPage extends BaseSubPage implements View.OnClickListener {
    private TextView titleView;
    private ImageView propImage;
    private TextView nameView;
    private TextView payView;

    // 商品详情
    ResponseObject.GiveBlagOrder order = null;
    /**
     * Set from the Bundle flag: 0 means giving to a friend and 1 means buying what a friend asked
     * for. It picks both the tip title and the header sentence.
     */
    private int mode;

    // 道具id
    private String giftId = null;
    // 购买道具数量
    private int count = 1;
    // Unit price as delivered; kind 2 overwrites blagProp.pPrice with the total.
    private String unitPrice;

    /**
     * Holds the count as text. count is read back from it only in onStart2, while the plus and
     * minus buttons write count into it.
     */
    EditText countInput;
    // 道具折扣
    private TextView discountView;
    /**
     * Uid of the friend in the loaded order; BuyClickListener copies it into the prop, and a
     * successful purchase reply opens that friend's page.
     */
    String recipientUid;
    /**
     * Lets payView's HTML show the coin and ingot icons by resource id.
     */
    private Html.ImageGetter imageGetter = new DrawableImageGetter(this);
    Activity ownerActivity = this.activity;

    public GiveBlagOrderPage(ViewGroup group, BaseViewActivity aty) {
        super(group, aty);
    }

    @Override
    public final void onPause() {
        setLeftButtonVisibility(View.GONE);
        MobclickAgent.onEventEnd(activity, "GiveBlagOrder");
    }

    @Override
    public final void onShow(Object param) {

        MobclickAgent.onEventBegin(activity, "GiveBlagOrder");

        if (param != null) {
            Bundle bundle = (Bundle) param;
            giftId = bundle.getString("gid");
            mode = bundle.getInt("flag");
            // A Bundle without a count gives 1.
            count = bundle.getInt("count", 1);
        }
        int resId = R.string.default_string;
        if (mode == 0) {
            resId = R.string.order_give;
        } else if (mode == 1) {
            resId = R.string.order_blag;
        }

        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(resId, ownerActivity.getResources().getColor(R.color.title_text_color), DisplayUtil.getTextSize(ownerActivity, MainActivity.retryLimit));
        setRightButtonListener(new ReturnClickListener(this));
        MainService.onMainPage = false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.give_blag_order, null);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        propImage = (ImageView) contentView.findViewById(R.id.prop_image);
        nameView = (TextView) contentView.findViewById(R.id.prop_name);
        payView = (TextView) contentView.findViewById(R.id.text_pay_coins);
        countInput = (EditText) contentView.findViewById(R.id.input_prop_count);
        Button submitButton = (Button) contentView.findViewById(R.id.submit_prop);
        Button incButton = (Button) contentView.findViewById(R.id.add_prop);
        Button decButton = (Button) contentView.findViewById(R.id.lessen_prop);
        TextView shopButton = (TextView) contentView.findViewById(R.id.isjump_to_shop);
        shopButton.setVisibility(View.GONE);
        discountView = (TextView) contentView.findViewById(R.id.discount_price);
        incButton.setOnClickListener(this);
        decButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        countInput.setText(count + "");
        // With no gift id nothing can be ordered, so submit is disabled here, and onCreate shows
        // an error instead of requesting the order.
        if (TextUtils.isEmpty(giftId)) {
            submitButton.setEnabled(false);
            shopButton.setEnabled(false);
        }
        submitButton.setOnClickListener(new BuyClickListener(this));

        return contentView;
    }

    @Override
    public final void onCreate() {
        if (TextUtils.isEmpty(giftId)) {
            Toast.makeText(ownerActivity, "数据有误，请返回上页重新购买", Toast.LENGTH_LONG).show();
            return;
        }
        // This popup is dismissed in case 100050 whether or not the reply could be used.
        Prompt.showPopup(ownerActivity, activity.getTopView(), null);
        String uSid = GlobalApp.uSid;
        GiveBlagOrderTask giveBlagOrderTask = new GiveBlagOrderTask(this);
        giveBlagOrderTask.execute(new String[]{uSid, giftId});
    }

    @Override
    public final void onStart2() {
        super.onStart2();
        try {
            // Picks up whatever the user typed, so the next plus or minus click starts from it;
            // text that is not a number keeps the old count.
            count = Integer.valueOf(countInput.getText().toString());
        } catch (NumberFormatException e) {
            // Keep the previous count.
        }
    }

    // 按道具种类计算应付金额
    private void updatePrice() {
        // There is nothing to price until case 100050 has stored an order.
        if (order == null) {
            return;
        }
        // Kinds other than 1, 2 and 3 leave payView unchanged.
        if (order.blagProp.pKind == 3) {
            updatePayMoney();
        } else if (order.blagProp.pKind == 1) {
            //vip折扣算法
            int vipId = GlobalApp.getMyself().pVipId;
            //折扣率1 9折，2，8.5折，3.8折
            String number = countInput.getText().toString();

            // VIP levels 1, 2 and 3 pay 90, 85 and 80 percent, and level 0 pays in full; any other
            // level, or a parse failure, leaves 0. Example: price 100, count 3 and level 3 give
            // (int)(300 * 0.8) = 240, with the cast dropping any fraction.
            int disPrice = 0;
            try {
                int price = Integer.valueOf(order.blagProp.pPrice);//道具的价格
                int num = Integer.valueOf(number);//道具的数量

                if (vipId == 1)
                {
                    disPrice = (int) (num * price * 0.9);
                } else if (vipId == 2)
                {
                    disPrice = (int) (num * price * 0.85);
                } else if (vipId == 3)
                {
                    disPrice = (int) (num * price * 0.8);
                } else if (vipId == 0)
                {
                    disPrice = (num * price);
                }
                order.blagProp.pPayMoney = disPrice + "";
            } catch (Exception e) {
                new ModuleException(e).reportError("discountGold");
            }
            // The img src is the drawable's resource id, which DrawableImageGetter parses back
            // into a drawable.
            String str = "件,共需支付 <img src=\"" + R.drawable.gold_coin_pic + "\"/>"
                    + "<font color=#ff3300>" + disPrice + "</font>";

            payView.setText(Html.fromHtml(str, imageGetter, null));
        } else if (order.blagProp.pKind == 2) {
            //vip折扣算法
            int vipId = GlobalApp.getMyself().pVipId;
            //折扣率1 9折，2，8.5折，3.8折
            String number = countInput.getText().toString();
            int disPrice = 0;
            try {
                // Starts from unitPrice saved at load rather than pPrice, because this branch
                // replaces pPrice with a total. A unit price that is not a whole number throws, so
                // pPayMoney and pPrice keep their old values and 0 is shown.
                int price = Integer.valueOf(unitPrice);//道具的价格
                int num = Integer.valueOf(number);//道具的数量
                // Each price unit costs 100 ingots before discount. Example: unit price 6, count 2
                // and level 2 give (int)(1200 * 0.85) = 1020.
                price = price * 100;

                if (vipId == 1)
                {
                    disPrice = (int) (num * price * 0.9);
                } else if (vipId == 2)
                {
                    disPrice = (int) (num * price * 0.85);
                } else if (vipId == 3)
                {
                    disPrice = (int) (num * price * 0.8);
                } else if (vipId == 0)
                {
                    disPrice = (num * price);
                }
                order.blagProp.pPayMoney = disPrice + "";

                // Overwrites pPrice with the formatted total (the RMB amount page 2403 charges), so
                // recalculations start from unitPrice.
                Float pricefloat = num * Float.valueOf(unitPrice);
                // The same example stores formatPrice(12.0), the unit price times the count.
                String priceFormat = DeviceInfo.formatPrice(pricefloat);
                order.blagProp.pPrice = priceFormat;
            } catch (Exception e) {
                new ModuleException(e).reportError("discountGold");
            }
            String str = "件,共需支付 <img src=\"" + R.drawable.ingot_pic + "\"/>"
                    + "<font color=#ff3300>" + disPrice + "</font>";

            payView.setText(Html.fromHtml(str, imageGetter, null));
        }
    }

    /**
     * Kind 3 total in yuan: the unit price in pPrice, which this path never overwrites, times the
     * typed count, formatted and shown after a yuan sign. Empty input leaves payView as it was,
     * and a parse failure is reported while the previous pPayMoney is shown. The return value is
     * always 0.
     */
    private int updatePayMoney() {
        String number = countInput.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            try {
                Float pricefloat = Float.valueOf(order.blagProp.pPrice);
                String priceFormat = DeviceInfo.formatPrice(pricefloat * Integer.valueOf(number));
                order.blagProp.pPayMoney = priceFormat;
            } catch (Exception e) {
                new ModuleException(e).reportError("countPayPrice");
            }
            String str = "件,共需支付" +
                    "<font color=#ff3300>￥" + order.blagProp.pPayMoney + "</font>";
            payView.setText(Html.fromHtml(str));
        }
        return 0;
    }

    @Override
    public final void onResponse(PResponse result, int taskId) {
        switch (taskId) {
            case 100050:
                try {
                    String title = ""; //文本显示，送礼物和帮人购买显示不一样

                    // A result of another type throws here and is reported; the popup is still
                    // dismissed below.
                    order = (ResponseObject.GiveBlagOrder) result;
                    if (order != null) {
                        recipientUid = order.blagPerson.pUid;
                        // Captured before updatePrice below, which is the first call that can
                        // change pPrice.
                        unitPrice = order.blagProp.pPrice;
                        String name = order.blagProp.pName;
                        if (mode == 1) {
                            title = "你的好友  <b>" + order.blagPerson.pName + "</b> 希望你为Ta购买:";
                        } else if (mode == 0) {
                            title = "你正在向好友 <b>" + order.blagPerson.pName + "</b> 赠送:";
                        }
                        titleView.setText(Html.fromHtml(title));

                        ImageLoader.getInstance().displayImage(order.blagProp.pLogo, propImage, true);

                        //道具种类为1或2时显示vip折扣
                        if (order.blagProp.pKind == 1
                                || order.blagProp.pKind == 2) {
                            // The note appears only for VIP levels 1 to 3 and names the same rates
                            // that updatePrice applies.
                            int vipId = GlobalApp.getMyself().pVipId;
                            String vipName = GlobalApp.getMyself().pVipName;

                            if (vipId == 1)
                            {
                                discountView.setText("尊敬的" + vipName + "用户,你已享受9折优惠");
                                discountView.setVisibility(View.VISIBLE);
                            } else if (vipId == 2)
                            {
                                discountView.setText("尊敬的" + vipName + "用户,你已享受8.5折优惠");
                                discountView.setVisibility(View.VISIBLE);
                            } else if (vipId == 3)
                            {
                                discountView.setText("尊敬的" + vipName + "用户,你已享受8折优惠");
                                discountView.setVisibility(View.VISIBLE);
                            }
                        }

                        // Prices the count already shown in countInput, which is 1 unless the
                        // Bundle gave another value.
                        updatePrice();
                        nameView.setText(name);
                    }

                } catch (Exception e) {
                    new ModuleException(e).reportError("disposeResultDate");
                }
                Prompt.dismissPopup();
                break;

            case 100037:
                //支付道具
                if (result != null) {
                    Prompt.showShortToast(ownerActivity, result.message);
                    // A positive Code counts as success: the page goes back and the recipient's
                    // page 1100 opens. Otherwise only the server message is shown.
                    if (result.Code > 0) {
                        goBack();
                        ResponseObject.Person p = new ResponseObject.Person();
                        p.pUid = recipientUid;
                        openPage(1100, p, false);
                    }
                }
                Prompt.dismissPopup();
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.add_prop)//道具个数＋1
        {
            // Steps the count field, not the typed text, so an edit made since the last onStart2
            // is replaced.
            ++count;
            countInput.setText(count + "");
            updatePrice();
        } else if (v.getId() == R.id.lessen_prop)//道具个数 -1
        {
            // The minus button never takes the count below 1.
            if (count > 1) {
                --count;
                countInput.setText(count + "");
                updatePrice();
            }
        } else if (v.getId() == R.id.give_blag_shop_1)
        {
            openPage(3500, 1, false);
        } else if (v.getId() == R.id.give_blag_shop_0)
        {
            openPage(3500, 0, false);
        }
    }
}
