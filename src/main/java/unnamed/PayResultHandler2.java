/*
 * Turns a payment result message into UI feedback: for what == 1 it dismisses the helper's
 * progress dialog, parses message.obj as JSON, calls the listener on success and otherwise shows
 * an alert. Every message is then passed to the base handler.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

final class PayResultHandler2 extends Handler {
    final PayHelper2 helper;

    PayResultHandler2(PayHelper2 helper) {
        this.helper = helper;
    }
    @Override
    public final void handleMessage(Message message) {
        try
        {
            //接收服务器返回的支付结果
            String resultString = (String) message.obj;
            switch (message.what)
            {
                case 1:
                    try {
                        // Clearing the field after dismissing makes a later message skip the
                        // dismissal.
                        if (helper.progressDialog != null) {
                            helper.progressDialog.dismiss();
                            helper.progressDialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("ShengPay", resultString);
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        String status = jsonObject.optString("status");
                        // Success needs status "OK" and result.transStatus "01"; an OK status with
                        // any other transStatus shows nothing.
                        if ("OK".equals(status)) {
                            JSONObject result = jsonObject.optJSONObject("result");
                            String transStatus = result.optString("transStatus");
                            if (transStatus.equals("01")) {
                                if (helper.listener!=null){
                                    helper.listener.onPaySuccess();
                                } else {
                                    // Without a listener the success cannot be delivered, so an
                                    // alert is shown instead; this casts the context to Activity.
                                    DialogUtils.show((Activity) helper.context, "提示", "交易中途异常，请联系我们的客服骰妖子(位置:设置->意见反馈)", android.R.drawable.ic_dialog_alert);
                                }
                            }
                        } else {
                            // getString throws when msg is missing, which falls into the catch
                            // below and shows the raw result text.
                            String msg = jsonObject.getString("msg");
                            DialogUtils.show((Activity) helper.context, "提示", msg, android.R.drawable.ic_dialog_alert);
                        }
                    } catch (Exception e) {
                        // Any parse failure, including the exception text PayTask sends on error,
                        // is shown verbatim.
                        e.printStackTrace();
                        DialogUtils.show((Activity) helper.context, "提示", resultString, R.drawable.ic_dialog_alert);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
