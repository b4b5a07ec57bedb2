/*
 * Reports a payment result to the user. A message with what 1 carries the raw result string; the
 * handler cuts the resultStatus code out of it and checks the signature with SignVerifier. A
 * failed signature check shows an alert, status 9000 calls the owner's callback, and any other
 * code shows a failure text in a dialog. Any exception during parsing falls back to showing the
 * raw string.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PayResultHandler extends Handler {

    final PayHelper owner;

    PayResultHandler(PayHelper owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        try
        {
            String ret = (String) msg.obj;
            // Every message is logged here before the switch. If obj is not a String, the cast
            // throws, the outer catch handles it, and super.handleMessage is skipped.
            Log.e(PayHelper.payChannel, ret);
            switch (msg.what)
            {
                case 1:
                    owner.dismissProgress();
                    String tag = PayHelper.payChannel;
                    try
                    {
                        // the status code sits between "resultStatus={" and "};memo="
                        int start = ret.indexOf("resultStatus=");
                        // Example: for "resultStatus={9000};memo={}", indexOf returns 0, adding
                        // the 14-character prefix gives 14, end is 18, so checkStatus is "9000".
                        start = start + "resultStatus={".length();
                        // If "};memo=" is absent, end is -1 and substring throws, so the catch
                        // below shows the raw result string.
                        int end = ret.indexOf("};memo=");
                        String checkStatus = ret.substring(start, end);
                        // The signature check runs before the status is looked at, so a result for
                        // which verify returns 1 shows the alert even when its status is 9000.
                        int checkSign = new SignVerifier(ret).verify();
                        if (checkSign == 1)
                        {
                            DialogUtils.show(owner.activity,
                                    "提示",
                                    owner.activity.getResources().getString(R.string.check_sign_failed),
                                    android.R.drawable.ic_dialog_alert);
                        }
                        else if (checkStatus.equals("9000"))
                        {
                            // With no callback set, a 9000 status shows an information dialog
                            // instead.
                            if (owner.callback != null)
                            {
                                owner.callback.onPaySuccess();
                            }
                            else
                            {
                                DialogUtils.show(owner.activity, "提示", "交易中途异常，请联系我们的客服小助手(位置:设置->意见反馈)", R.drawable.infoicon);
                            }
                        }
                        else
                        {
                            // Codes 4001, 4003 to 4006 and 6000 to 6002 each append their own
                            // reason to this prefix; any other code shows the prefix alone.
                            String resultInfo = "支付失败,";
                            if (checkStatus.equals("4001"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("数据格式不正确").toString();
                            }
                            else if (checkStatus.equals("4003"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("你绑定的支付宝账户已被冻结或不允许支付，请查证后再使用").toString();
                            }
                            else if (checkStatus.equals("4004"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("你的支付宝账户已解除绑定，请重新绑定").toString();
                            }
                            else if (checkStatus.equals("4005"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("你的支付宝账户绑定失败或没有绑定，请重新绑定").toString();
                            }
                            else if (checkStatus.equals("4006"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("订单支付失败").toString();
                            }
                            else if (checkStatus.equals("6000"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("支付服务正在升级，请升级完成后再试").toString();
                            }
                            else if (checkStatus.equals("6001"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("你已取消本次支付").toString();
                            }
                            else if (checkStatus.equals("6002"))
                            {
                                resultInfo = (new StringBuilder(resultInfo)).append("你的网络连接异常，请检查网络设置").toString();
                            }
                            DialogUtils.show(owner.activity, "提示", resultInfo, R.drawable.infoicon);
                        }
                    }
                    catch (Exception e)
                    {
                        // Any parsing or dialog error still gives the user a dialog, holding the
                        // unparsed result text.
                        e.printStackTrace();
                        DialogUtils.show(owner.activity, "提示", ret, R.drawable.infoicon);
                    }
                    break;
                // Messages with any other what value are only logged.
                default:
                    break;
            }
            super.handleMessage(msg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
