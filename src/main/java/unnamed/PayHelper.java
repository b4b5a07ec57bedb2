package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Pays an order through Alipay: builds and signs the order info, hands it to AlixPayHelper and lets
 * PayResultHandler read the answer; the twin of PayHelper2 for ShengPay.
 */
public final class PayHelper {
    static String payChannel = "AlixPay";
    // The merchant's Alipay account data is not part of the source; the seller id is the one
    // AlipayClickListener compares with the server's config.
    static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    static final String PRIVATE_KEY = "YOUR_ALIPAY_PRIVATE_KEY";
    static final String NOTIFY_URL = "http://shop.example/interface/alipay/mobile_notify.php";

    public Activity activity;
    PayCallback callback;
    ProgressDialog progressDialog = null;

    Handler handler = new PayResultHandler(this);

    public PayHelper(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void pay(String body, String subject, String money, String orderNo) throws UnsupportedEncodingException {
        String orderInfo = "partner=\"" + PARTNER + "\"&seller=\"" + SELLER + "\"&out_trade_no=\"" + orderNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + money
                + "\"&notify_url=\"" + NOTIFY_URL + "\"";
        // The signed text is everything before "&sign", as SignVerifier reads it back.
        String sign = RsaUtil.sign(orderInfo, PRIVATE_KEY);
        String payData = orderInfo + "&sign=\"" + (sign == null ? "" : URLEncoder.encode(sign, "UTF-8"))
                + "\"&sign_type=\"RSA\"";
        if (new AlixPayHelper().pay(payData, handler, activity)) {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle(null);
            dialog.setMessage("正在启动服务，请稍候...");
            dialog.setIndeterminate(false);
            dialog.show();
            progressDialog = dialog;
        }
    }

    final void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
