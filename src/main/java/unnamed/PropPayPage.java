/*
 * Shows the payment page for one prop and drives its purchase. onShow stores the prop. createView
 * reads that prop, so it relies on onShow having stored it, and builds the layout and wires the
 * three pay listeners. onCreate asks for the user's ingot balance. The Alipay and ShengPay
 * listeners set payMode and call requestOrder. onResponse takes the reply: under marker 100039 it
 * starts the Alipay helper or a signed ShengPay request; under 100013 it shows the ingot balance;
 * under 100037 it shows a purchase result. onPaySuccess and onPositionSelected then route the user
 * to the next page.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvatro.sns.dicegame.R;
import com.shengpay.smk.SMKHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public final class PropPayPage extends BaseSubPage
  implements PositionListener, PayCallback
{
  private ImageView alipayButton;
  private ImageView shengPayButton;
  private Button ingotPayButton;
  private TextView ingotBalance;
  private TextView ingotInsufficient;
  private TextView payWayTitle;
  /**
   * The prop being bought, set in onShow from its data argument. It stays null if onShow got no
   * data, yet createView and every pay path dereference it.
   */
  ResponseObject.Prop prop = null;
  /**
   * Set to 444 by onShow when no prop arrived; createView then disables the Alipay button.
   */
  private int errorState;
  /**
   * Chosen channel: 2 for Alipay, 3 for ShengPay, set by the click listeners before requestOrder.
   * Any other value makes requestOrder start no task and onResponse start no external payment.
   */
  int payMode;
  /**
   * Price parsed from prop.pPayMoney in createView and compared with the ingot balance when the
   * 100013 reply arrives.
   */
  private float payMoney;
  /**
   * Copied from the inherited activity field when instance initializers run, right after the
   * superclass constructor returns; the listeners use it as their context.
   */
  Activity hostActivity = this.activity;

  // Requests an order number; the last argument selects the channel ("0" Alipay, "2" ShengPay).
  static void requestOrder(PropPayPage page)
  {
    // Proceeds only when chickNet reports true; otherwise no popup is shown and no task is
    // started.
    if (GlobalApp.getGlobalApp().chickNet()) {
      Prompt.showPopup(page.hostActivity, page.activity.getTopView(), page.getString2(R.string.data_dispose));
      String uSid = GlobalApp.uSid;
      String propId = "" + page.prop.pId;
      String pUid = page.prop.ownerProp.pUid;
      String pCount = page.prop.pCount;
      PaymentNoTask task = new PaymentNoTask(page);
      // Arguments are session id, prop id, owner uid, count, channel. PropBuyTask in
      // IngotPayClickListener instead takes count before owner uid.
      if (page.payMode == 2) {
        task.execute(new String[] { uSid, propId, pUid, pCount, "0" });
      } else if (page.payMode == 3) {
        task.execute(new String[] { uSid, propId, pUid, pCount, "2" });
      }
    }
  }

  public PropPayPage(ViewGroup parent, BaseViewActivity activity)
  {
    super(parent, activity);
  }

  @Override
  public final void onPause()
  {
    setLeftButtonVisibility(View.GONE);
    MobclickAgent.onEventEnd(this.activity, "Pay");
  }

  @Override
  public final void onShow(Object data)
  {
    MobclickAgent.onEventBegin(this.activity, "Pay");
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    showTip(R.string.choice_pay_platform, hostActivity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
    setRightButtonListener(new PayPageTapListener(this));
    MainService.onMainPage = false;
    // With no prop the page still opens: errorState is set and a long toast asks the user to go
    // back and buy again.
    if (data != null)
      prop = (ResponseObject.Prop)data;
    else {
      errorState = 444;
      Toast.makeText(hostActivity, "数据丢失，请返回上页重新购买", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public final View createView(LayoutInflater inflater)
  {
    View v = inflater.inflate(R.layout.pay, null);
    alipayButton = ((ImageView)v.findViewById(R.id.pay_alipay_button));
    shengPayButton = ((ImageView)v.findViewById(R.id.pay_shengpay_button));
    ImageView propImg = (ImageView)v.findViewById(R.id.pay_prop_image);
    // Dereferences prop at once, so onShow must have stored a non-null prop before the view is
    // created.
    ImageLoader.getInstance().displayImage(prop.pLogo, propImg, true);
    ((TextView)v.findViewById(R.id.pay_prop_name)).setText("产品名称：" + prop.pName);
    ((TextView)v.findViewById(R.id.pay_prop_count)).setText("产品数量：" + prop.pCount);
    TextView payLabel = (TextView)v.findViewById(R.id.pay_amount);
    // Float.valueOf throws NumberFormatException for non-numeric text and NullPointerException for
    // null, so pPayMoney must hold a number.
    payMoney = Float.valueOf(prop.pPayMoney);
    payWayTitle = ((TextView)v.findViewById(R.id.pay_way_title));
    ingotBalance = ((TextView)v.findViewById(R.id.pay_ingot_balance));
    ingotPayButton = ((Button)v.findViewById(R.id.pay_ingot_button));
    ingotInsufficient = ((TextView)v.findViewById(R.id.pay_ingot_insufficient));
    LinearLayout payWayContainer = (LinearLayout)v.findViewById(R.id.pay_ingot_layout);
    // Kind 2 shows an ingot price with its RMB equivalent and keeps the ingot section. Kind 3
    // shows an RMB price only and hides the ingot section. Other kinds keep the layout's defaults.
    if (prop.pKind == 2) {
      payWayTitle.setText("其他支付方式");
      payLabel.setText("需要支付：" + prop.pPayMoney + "元宝 (" + prop.pPrice + "RMB)");
    } else if (prop.pKind == 3) {
      payWayTitle.setText("选择支付方式");
      payLabel.setText("需要支付：" + prop.pPayMoney + "RMB");
      payWayContainer.setVisibility(View.GONE);
    }

    alipayButton.setOnClickListener(new AlipayClickListener(this));
    shengPayButton.setOnClickListener(new ShengPayClickListener(this));
    ingotPayButton.setOnClickListener(new IngotPayClickListener(this));
    if (errorState == 444) {
      alipayButton.setEnabled(false);
    }
    FrameLayout alipayWrapper = (FrameLayout)v.findViewById(R.id.pay_alipay_frame);
    FrameLayout shengWrapper = (FrameLayout)v.findViewById(R.id.pay_shengpay_frame);
    // Remote setting: "1" hides Alipay, "2" hides ShengPay, "3" hides both, and the default "0" or
    // any other value hides neither.
    String hideType = KeyValueStore.getInstance().getValue("pay", "payway_hide", "0");
    if (hideType.equals("1"))
      alipayWrapper.setVisibility(View.GONE);
    else if (hideType.equals("2"))
      shengWrapper.setVisibility(View.GONE);
    else if (hideType.equals("3")) {
      alipayWrapper.setVisibility(View.GONE);
      shengWrapper.setVisibility(View.GONE);
    }

    ImageView alipayRecomm = (ImageView)v.findViewById(R.id.pay_alipay_recommend);
    ImageView shengRecomm = (ImageView)v.findViewById(R.id.pay_shengpay_recommend);
    // Likewise "1" shows the Alipay recommend badge and "2" the ShengPay one; other values show
    // neither.
    String recommType = KeyValueStore.getInstance().getValue("pay", "recommend", "0");
    if (recommType.equals("1")) {
      alipayRecomm.setVisibility(View.VISIBLE);
    } else if (recommType.equals("2")) {
      shengRecomm.setVisibility(View.VISIBLE);
    }

    return v;
  }

  @Override
  public final void onCreate()
  {
    // Fetches the ingot balance before the base setup runs. onResponse reads the reply as a
    // GoodsSum under marker 100013.
    if (GlobalApp.getGlobalApp().chickNet2()) {
      Prompt.showPopup(this.hostActivity, this.activity.getTopView(), getString2(R.string.data_dispose));
      String token = GlobalApp.uSid;
      new GoodsSumRequest(this).execute(new String[] { token });
    }
    super.onCreate();
  }

  /**
   * Dispatches on marker: 100039 carries an order number, 100013 the goods sum with the ingot
   * balance, and 100037 a message and a Code. Each of these branches dismisses the busy popup
   * before returning. An exception escaping them is reported under "Complete".
   */
  @Override
  public final void onResponse(PResponse response, int marker)
  {
    try {
      if (marker == 100039) {
        try {
          if (response == null) {
            DialogUtils.show(this.hostActivity, "提示", "获取订单号失败,请重新购买", R.drawable.infoicon);
          }
          else {
            int orderFlag = ((ResponseObject.OrderNumber)response).Code;
            // A positive Code means an order number was issued, -1 means the session has dropped,
            // and any other value is a generic failure toast.
            if (orderFlag > 0) { String orderNo = ((ResponseObject.OrderNumber)response).orderNumber;
              try {
                String body = prop.pName;
                String subject = prop.pName;
                // Kind 2 props are priced in ingots, so the amount sent to the external channel is
                // their RMB price rather than pPayMoney.
                String orderMoney = (prop.pKind == 2) ? prop.pPrice : prop.pPayMoney;
                // All four values must be non-empty. Otherwise both external buttons are disabled,
                // leaving the user to go back and buy again.
                if ((TextUtils.isEmpty(body)) || (TextUtils.isEmpty(subject)) || (TextUtils.isEmpty(orderMoney)) || (TextUtils.isEmpty(orderNo)))
                {
                  alipayButton.setEnabled(false);
                  shengPayButton.setEnabled(false);
                  Toast.makeText(this.hostActivity, "数据丢失，请返回上页重新购买", Toast.LENGTH_LONG).show();
                }
                else if (this.payMode == 2) {
                  new PayHelper(this.hostActivity, this).pay(body, subject, orderMoney, orderNo);
                } else if (this.payMode == 3) {
                  PayHelper2 payHelper = new PayHelper2(this.hostActivity, this);
                  // The ShengPay request is built only when the SMK service is detected; otherwise
                  // nothing further happens and no message appears.
                  if (SMKHelper.getInstance(payHelper.context).detectSmkExist()) {
                    try {
                      JSONObject request = new JSONObject();
                      // Trace number: a 10-digit MMddHHmmss stamp followed by a random int, cut to
                      // 15 characters. For example, a stamp followed by -123456789 keeps the stamp
                      // plus "-1234".
                      String traceNo = (new SimpleDateFormat("MMddHHmmss").format(new Date())
                          + new Random().nextInt()).substring(0, 15);
                      // sendTime serves as both the header send time and the order time.
                      String sendTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                      JSONObject header = new JSONObject();
                      JSONObject service = new JSONObject();
                      service.put("serviceCode", "B2CPayment");
                      service.put("version", "V4.1.1.1.1");
                      header.put("service", service);
                      header.put("charset", "UTF-8");
                      JSONObject sender = new JSONObject();
                      sender.put("senderId", "YOUR_SHENGPAY_SENDER_ID");
                      header.put("sender", sender);
                      header.put("traceNo", traceNo);
                      header.put("sendTime", sendTime);
                      request.put("header", header);
                      request.put("orderNo", orderNo);
                      request.put("orderAmount", orderMoney);
                      request.put("orderTime", sendTime);
                      request.put("pageUrl", "http://203.0.113.23/web-acquire-channel/merchantCallBack.htm");
                      request.put("notifyUrl", "http://shop.example/interface/shengpay/mobile_notify.php");
                      request.put("productId", "miracle");
                      request.put("productName", body);
                      request.put("productDesc", subject);
                      String buyerIp = PayHelper2.getLocalIpAddress();
                      request.put("buyerIp", buyerIp == null ? "127.0.0.1" : buyerIp);
                      JSONObject extension = new JSONObject();
                      extension.put("ext1", "value1");
                      extension.put("ext2", "value2");
                      request.put("extension", extension);
                      JSONObject signature = new JSONObject();
                      signature.put("signType", "MD5");
                      // The sign source is the request fields in fixed order, then the sign type and merchant key.
                      StringBuilder signSource = new StringBuilder();
                      JSONObject signHeader = request.getJSONObject("header");
                      signSource.append(signHeader.getJSONObject("service").getString("serviceCode"))
                          .append(signHeader.getJSONObject("service").getString("version"))
                          .append(signHeader.getString("charset"))
                          .append(signHeader.getString("traceNo"))
                          .append(signHeader.getJSONObject("sender").getString("senderId"))
                          .append(signHeader.getString("sendTime"));
                      signSource.append(request.getString("orderNo"))
                          .append(request.getString("orderAmount"))
                          .append(request.getString("orderTime"));
                      // payType and instCode are not put into this request, so these appends are
                      // skipped. The append order must stay in step with the fields signed above
                      // and below.
                      if (request.has("payType")) {
                        signSource.append(request.getString("payType"));
                      }
                      if (request.has("instCode")) {
                        signSource.append(request.getString("instCode"));
                      }
                      signSource.append(request.getString("pageUrl"))
                          .append(request.getString("notifyUrl"))
                          .append(request.getString("productId"))
                          .append(request.getString("productName"))
                          .append(request.getString("productDesc"))
                          .append(request.getString("buyerIp"));
                      JSONObject signExtension = request.getJSONObject("extension");
                      signSource.append(signExtension.getString("ext1"))
                          .append(signExtension.getString("ext2"));
                      signSource.append("MD5").append("YOUR_SHENGPAY_MERCHANT_KEY");
                      // signMsg is the MD5 of the whole concatenation. The signature is attached
                      // only after every signed field has been set, since changing a signed value
                      // afterwards would make the MD5 stale.
                      signature.put("signMsg", Md5Utils.md5(signSource.toString()));
                      request.put("signature", signature);
                      JSONObject wrapper = new JSONObject();
                      // The request is sent as one outer object holding it under
                      // receB2COrderRequest.
                      wrapper.put("receB2COrderRequest", request);
                      String requestText = wrapper.toString();
                      // The progress dialog is shown only when SecurePayer.pay returns true, and
                      // it is kept on payHelper.progressDialog.
                      if (new SecurePayer().pay(requestText, payHelper.resultHandler, (Activity)payHelper.context)) {
                        Context context = payHelper.context;
                        ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setTitle(null);
                        dialog.setMessage("正在启动服务，请稍候...");
                        dialog.setIndeterminate(false);
                        dialog.show();
                        payHelper.progressDialog = dialog;
                      }
                    } catch (Exception e) {
                      Toast.makeText(payHelper.context, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
                    }
                  }
                }
              } catch (Exception e) {
                alipayButton.setEnabled(false);
                shengPayButton.setEnabled(false);
                Toast.makeText(this.hostActivity, "数据丢失，请返回上页重新购买", Toast.LENGTH_LONG).show();
                ModuleException me = new ModuleException(e);
                me.reportError("pay", orderNo);
              }
            }
            else if (orderFlag == -1) {
              Toast.makeText(this.hostActivity, "你已经掉线，请重新登录后再试", Toast.LENGTH_SHORT).show();
            }
            else Toast.makeText(this.hostActivity, "获取订单失败,请重试", Toast.LENGTH_SHORT).show(); 
          }
        }
        catch (Exception e) {
          ModuleException me = new ModuleException(e);
          me.reportError("getOrderResult", response.Code);
        }
        Prompt.dismissPopup();
        return;
      }if (marker == 100013) {
        if (response != null) {
          ResponseObject.GoodsSum gs = (ResponseObject.GoodsSum)response;
          ingotBalance.setText(Html.fromHtml("帐户可支付元宝：<font color=#ff3300>" + gs.ingot + "</font>"));
          // Example: a balance of 50 against a payMoney of 30.0 shows the ingot button, while a
          // balance of 20 shows the insufficient notice instead.
          if (gs.ingot >= payMoney) {
            ingotPayButton.setVisibility(View.VISIBLE);
          } else {
            ingotInsufficient.setVisibility(View.VISIBLE);
          }
        }
        Prompt.dismissPopup();
        return;
      }
      if (marker == 100037) {
        if (response != null)
        {
          Prompt.showShortToast(this.hostActivity, response.message);
          // The page is popped whenever a reply arrives, whatever its Code.
          this.activity.popHistory();
          // Code 1 leads to page 3400 when the buyer owns the prop, or to page 1100 with the owner
          // otherwise.
          if (response.Code == 1) {
            if (prop.ownerProp.pUid == GlobalApp.getMyself().pUid)
              openPage(3400, Boolean.valueOf(false), false);
            else {
              openPage(1100, prop.ownerProp, false);
            }
          }
        }
        Prompt.dismissPopup();
      }
      return;
    }
    catch (Exception e)
    {
      ModuleException me = new ModuleException(e);
      me.reportError("Complete");
    }
  }

  /**
   * Shows a two-button prompt whose choices reach onPositionSelected through
   * setClickListener(this). It then drops the cached user entry and the cached prop list.
   */
  @Override
  public final void onPaySuccess() {
    Prompt prompt = new Prompt(this.hostActivity);
    prompt.setClickListener(this);
    if (prop.ownerProp.pUid == GlobalApp.getMyself().pUid) {
      prompt.showDialog(getString2(R.string.prompt_title), "支付成功！", getString2(R.string.my_props), null, "继续购买", 0L, 0L);
    }
    else {
      String popString = "支付成功" + prop.ownerProp.pName + "已经收到你的礼物";
      prompt.showDialog(getString2(R.string.prompt_title), popString, "Ta的主页", null, "关闭", 0L, 0L);
    }

    // The key is "user_" plus the buyer's uid, so only the buyer's own entry is removed, not the
    // recipient's.
    CacheManager2.getInstance().remove("user_" + GlobalApp.getMyself().pUid);

    CacheManager2.getInstance().remove("my_prop_list");
  }

  /**
   * LEFT pops this page and opens 3400 for an own prop or 1100 with the owner otherwise. RIGHT
   * pops it and opens 2400 only for an own prop, so for a gift it just closes this page.
   */
  @Override
  public final void onPositionSelected(Prompt.Position position) {
    switch (position) {
    case LEFT:
      this.activity.popHistory();
      if (prop.ownerProp.pUid == GlobalApp.getMyself().pUid) {
        openPage(3400, Boolean.valueOf(false), false);
      }
      else openPage(1100, prop.ownerProp, false);
      break;
    case RIGHT:
      this.activity.popHistory();
      if (prop.ownerProp.pUid == GlobalApp.getMyself().pUid)
        openPage(2400, Boolean.valueOf(false), false);
      break;
    default:
      break;
    }
  }
}
