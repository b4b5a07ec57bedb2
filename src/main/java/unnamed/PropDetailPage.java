/*
 * Shows one prop's details and lets the user change a quantity, buy, bless or give it. createView
 * wires the buttons and, if onShow has supplied a propId, requests that prop. onResponse stores
 * the reply in propDetail, shows the VIP hint and calls refreshPrice. refreshPrice works out the
 * total for the prop's pKind and renders it as HTML, with inline icons loaded through
 * DrawableGetter. The plus and minus buttons keep count and countInput in step and re-price each
 * time, and onResponse also handles the buy and send replies by opening follow-up pages by id.
 */
package unnamed;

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
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 道具属性弹窗
 */
public final class PropDetailPage extends BaseSubPage implements
		View.OnClickListener {

	private ImageView logoView;
	private TextView payIconView;//实际支付的图标
	private TextView priceView;// 道具价格
	private TextView nameView;// 道具名称
	private TextView introView;// 道具简介
	private TextView vipHintView;//vip用户享受的优惠
	private TextView payView;// 需支付的美币或游戏币
	EditText countInput;// 购买数量输入框

	private TextView giveButton;//赠送按钮
	private TextView blessButton;//祝福按钮
	/**
	 * The plus and minus steps start from this field, which onStart2 loads from countInput; it is
	 * also passed in the bless, give and send-result bundles.
	 */
	private int count;// 购买数量
	private Button buyButton;// 购买按钮
	/**
	 * Set only by onShow from non-null data; kept as a string and sent unchanged in requests and
	 * bundles.
	 */
	private String propId;//道具id
	/**
	 * Copy of the server's pPrice, taken in onResponse; kind-2 pricing reads it because
	 * refreshPrice overwrites propDetail.pPrice with the line total.
	 */
	private String unitPrice;//道具的单价
	/**
	 * Stays null until a prop reply arrives, and while it is null refreshPrice does nothing.
	 */
	ResponseObject.PropDetail propDetail = null;//接口获取的道具信息
	/**
	 * Static, so the value outlives this page; PropsPage.onShow sets it from a Boolean passed as
	 * show data, and the give button reads it.
	 */
	public static boolean isGiveMode = false;// 是否赠送礼物模式
	public static String giveTargetId;// 接受礼物对象id
	private Html.ImageGetter imageGetter = new DrawableGetter(this);
	/**
	 * Field initializers run after the superclass constructor returns, so this copies whatever
	 * activity holds at that point.
	 */
	Activity hostActivity = activity;

	public PropDetailPage(ViewGroup container, BaseViewActivity activity) {
		super(container, activity);
	}

	@Override
	public void onPause() {
		// Hides the right title-bar button and ends the timed PropDetail event that onShow began.
		setRightButtonVisibility(View.GONE);
		MobclickAgent.onEventEnd(activity, "PropDetail");
	}

	@Override
	public void onStart2() {
		super.onStart2();
		String result = countInput.getText().toString();
		// countInput must hold a decimal integer here for Integer.valueOf to succeed.
		count = Integer.valueOf(result);
	}

	@Override
	public void onShow(Object data) {
		MobclickAgent.onEventBegin(activity, "PropDetail");
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.str_prop_detail, hostActivity.getResources()
				.getColor(R.color.blue_topbar_color),
				DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new ErrorRetryClickListener(this));

		// Static flag shared with other pages; PropsPage and RankPage clear it in their onShow.
		MainService.inPropDetail = true;
		if (data != null) {
			// data is the prop id: an Integer from the shop list, a String from JsCallHandler. Null leaves
			// propId from the previous show.
			propId = data + "";
		}
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(
				R.layout.propdetail_layout, null);

		/* 道具Logo */
		logoView = (ImageView) view
				.findViewById(R.id.propdetail_logo_id);

		/* 道具简介 */
		introView = (TextView) view
				.findViewById(R.id.propdetail_tip_id);

		/* 实际支付价格 */
		priceView = (TextView) view
				.findViewById(R.id.propdetail_price_id);

		/* 支付图标 */
		payIconView = (TextView) view
				.findViewById(R.id.propdetail_icon_id);

		/* 道具名称 */
		nameView = (TextView) view
				.findViewById(R.id.propdetail_pname_id);

		/* 需支付游戏币或者美币 */
		payView = (TextView) view
				.findViewById(R.id.propdetail_pricetip_id);

		/* 道具数量 */
		countInput = (EditText) view.findViewById(R.id.editText1);

		/* 购买按钮 */
		buyButton = (Button) view.findViewById(R.id.buy);

		/* 数量加按钮 */
		Button addBtn = (Button) view.findViewById(R.id.count_plus);

		/* 数量减按钮 */
		Button minBtn = (Button) view.findViewById(R.id.count_minus);

		/* 赠送按钮 */
		giveButton = (TextView) view.findViewById(R.id.give);

		/* 祝福按钮 */
		blessButton = (TextView) view.findViewById(R.id.bless);

		/* vip特权提示 */
		vipHintView = (TextView) view
				.findViewById(R.id.vip_hint);

		addBtn.setOnClickListener(this);
		minBtn.setOnClickListener(this);
		blessButton.setOnClickListener(this);
		giveButton.setOnClickListener(this);

		// The quantity starts at 1 each time the view is built.
		countInput.setText("" + 1);
		buyButton.setOnClickListener(new BuyClickListener2(this));

		// Without a propId no request is made, so propDetail stays null and refreshPrice does
		// nothing.
		if (TextUtils.isEmpty(propId)) {
			Toast.makeText(hostActivity, "数据有误，请返回上页重新购买",
					Toast.LENGTH_LONG).show();
		} else {
			// onResponse dismisses this popup after it handles a prop detail reply.
			Prompt.showPopup(hostActivity, activity.getTopView(), null);
			String uSid = GlobalApp.uSid;
			PropDetailRequest request = new PropDetailRequest(this);
			request.execute(new String[] { uSid, propId + "" });
		}

		return view;
	}

	private void refreshPrice() {
		if (propDetail == null)
			return;
		// If parsing fails below, price stays 0 and that 0 is what gets rendered.
		int price = 0;
		// Kind 3 is priced in yuan by computePayPrice, kinds 1 and 2 apply VIP multipliers, and
		// any other kind leaves the views unchanged.
		if (propDetail.pKind == 3)
			computePayPrice();
		else if (propDetail.pKind == 1) {
			int vipGrade = GlobalApp.getMyself().pVipId;
			String quantity = countInput.getText().toString();
			try {
				int unitPrice = Integer.valueOf(propDetail.pPrice)
						.intValue();
				int count = Integer.valueOf(quantity).intValue();

				// Example: pPrice "50", count 3, VIP grade 2 gives 50 * 3 * 0.85 = 127.5, cast
				// down to 127; grade 0 pays the full price and a grade outside 0 to 3 gets 0.
				if (vipGrade == 1)
					price = (int) (unitPrice * count * 0.900000000000000000);
				else if (vipGrade == 2)
					price = (int) (unitPrice * count * 0.850000000000000000);
				else if (vipGrade == 3)
					price = (int) (unitPrice * count * 0.800000000000000000);
				else if (vipGrade == 0)
					price = unitPrice * count;
				else {
					price = 0;
				}

				// On a parse failure this line is skipped, so pPayMoney keeps its earlier value
				// while the view shows 0.
				propDetail.pPayMoney = price + "";
			} catch (Exception e) {
				new ModuleException(e).reportError("discountGold");
			}

			payIconView.setBackgroundResource(R.drawable.gamegold);
			// The img src is the numeric resource id, which DrawableGetter parses back to draw the
			// gamegold icon before the red total.
			String str = "件,共需支付 <img src=\""
					+ R.drawable.gamegold
					+ "\"/><font color=#ff3300>" + price + "</font>";

			payView.setText(Html.fromHtml(str, imageGetter, null));
			priceView.setText(propDetail.pPrice);
		} else if (propDetail.pKind == 2) {
			int vipGrade = GlobalApp.getMyself().pVipId;
			String result = countInput.getText().toString();

			int originPrice = 0;
			try {
				// Kind 2 multiplies the unit price by 100 before the discount: unitPrice "6",
				// count 2, grade 1 gives 600 * 2 * 0.9 = 1080. A non-integer unitPrice such as
				// "1.5" throws here and leaves originPrice and price at 0.
				originPrice = Integer.valueOf(this.unitPrice).intValue() * 100;

				int count = Integer.valueOf(result).intValue();

				if (vipGrade == 1)
					price = (int) (originPrice * count * 0.900000000000000000);
				else if (vipGrade == 2)
					price = (int) (originPrice * count * 0.850000000000000000);
				else if (vipGrade == 3)
					price = (int) (originPrice * count * 0.800000000000000000);
				else if (vipGrade == 0)
					price = (int) (originPrice * count);
				else {
					price = 0;
				}

				propDetail.pPayMoney = (price + "");

				// pPrice is replaced by the formatted line total (2 * 6.0 = 12.0 in the example),
				// which is why the unit price is read from the unitPrice field and not from
				// pPrice.
				float realPrice = count * Float.valueOf(this.unitPrice);
				propDetail.pPrice = (DeviceInfo.formatPrice(realPrice));
			} catch (Exception e) {
				new ModuleException(e).reportError("discountGold");
			}

			payIconView.setBackgroundResource(R.drawable.cash);
			String str = "件,共需支付 <img src=\""
					+ R.drawable.cash
					+ "\"/><font color=#ff3300>" + price + "</font>";

			payView.setText(Html.fromHtml(str, imageGetter, null));
			// The price view shows the unit price times 100, not the total.
			priceView.setText(originPrice + "");
		}
	}

	/**
	 * 计算购买道具所需的现金总额
	 */
	private int computePayPrice() {
		// With an empty count, nothing is recomputed or redrawn.
		String str = countInput.getText().toString();
		if (!TextUtils.isEmpty(str)) {
			try {
				// Example: pPrice "2.5" and count "4" store DeviceInfo.formatPrice(10.0) in
				// pPayMoney while pPrice keeps the unit price; if parsing fails, the text below
				// shows the previous pPayMoney.
				float rPrice = Float.valueOf(this.propDetail.pPrice);
				int tPayPrice = Integer.valueOf(str);
				String realPrice = DeviceInfo.formatPrice(rPrice * tPayPrice);

				propDetail.pPayMoney = realPrice;
			} catch (Exception e) {
				new ModuleException(e).reportError("countPayPrice");
			}
			this.payIconView.setText("￥");
			String str2 = "件,共需支付<font color=#ff3300>￥"
					+ this.propDetail.pPayMoney + "</font>";

			payView.setText(Html.fromHtml(str2));
			priceView.setText(propDetail.pPrice);
		}
		return 0;

	}

	@Override
	public void onResponse(PResponse result, int requestCode) {
		// Reply to the prop detail request: fill the page, then dismiss the popup.
		if (requestCode == 100038) {
			try {
				this.propDetail = (ResponseObject.PropDetail) result;
				if (this.propDetail != null) {
					String name = this.propDetail.pName;
					String introduce = this.propDetail.pIntroduce;
					// Taken before refreshPrice runs, because kind-2 pricing overwrites pPrice.
					this.unitPrice = this.propDetail.pPrice;

					ImageLoader.getInstance().displayImage(this.propDetail.pLogo,
							this.logoView, true);

					// 刷新显示数据
					if (this.propDetail.pKind == 1 || this.propDetail.pKind == 2) {
						// The hint appears only for VIP grades 1 to 3 on kinds 1 and 2, matching
						// the 0.9, 0.85 and 0.8 multipliers in refreshPrice; for other grades the
						// view keeps its laid-out visibility.
						int vipGrade = GlobalApp.getMyself().pVipId;
						String myselfVip = GlobalApp.getMyself().pVipName;
						if (vipGrade == 1) {
							vipHintView.setText("尊敬的" + myselfVip
									+ "用户,你已享受9折优惠");
							vipHintView.setVisibility(View.VISIBLE);
						} else if (vipGrade == 2) {
							vipHintView.setText("尊敬的" + myselfVip
									+ "用户,你已享受8.5折优惠");
							vipHintView.setVisibility(View.VISIBLE);
						} else if (vipGrade == 3) {
							vipHintView.setText("尊敬的" + myselfVip
									+ "用户,你已享受8折优惠");
							vipHintView.setVisibility(View.VISIBLE);
						}
					}
					refreshPrice();
					nameView.setText((CharSequence) name);
					introView.setText(Html.fromHtml((String) introduce));

					// Buy, bless and give are enabled only after a non-null prop has been shown.
					buyButton.setEnabled(true);
					blessButton.setEnabled(true);
					giveButton.setEnabled(true);
				}
			} catch (Exception e) {
				// If reporting the error also fails, the method returns before the popup is
				// dismissed.
				try {
					new ModuleException(e)
							.reportError("disposeResultDate");
				} catch (Exception reportException) {
					new ModuleException(reportException).reportError("Complete");
					return;
				}
			}
			try {
				Prompt.dismissPopup();
			} catch (Exception e) {
				new ModuleException(e).reportError("Complete");
			}
		} else {
			try {
				// Shows the server message, drops this page from history, and opens page 3400 only
				// when Code is 1; the popup is dismissed even when result is null.
				if (requestCode == 100037) {
					if (result != null) {
						Prompt.showShortToast(this.hostActivity, result.message);
						this.activity.popHistory();
						if (result.Code == 1)
							openPage(3400,
									null, false);
					}
					Prompt.dismissPopup();
				} else if (requestCode == 100049) {
					int status;
					// A non-negative Code is passed on as the gid string, with flag 0 and the
					// current count, to page 3501; a negative Code shows the server message in a
					// failure toast.
					if (result.Code >= 0) {
						Bundle bundle = new Bundle();
						status = 0;
						bundle.putInt("flag", status);
						bundle.putString("gid", result.Code + "");
						bundle.putInt("count", this.count);
						openPage(3501,
								bundle, false);
					} else {
						Prompt.showShortToast(this.hostActivity, "发送失败,"
								+ result.message);
					}
				}
			} catch (Exception e) {
				new ModuleException(e).reportError("Complete");
			}
		}
	}

	@Override
	public void onClick(View view) {
		//加号
		if (view.getId() == R.id.count_plus) {
			// Steps from the count field rather than re-reading countInput, writes the result back
			// and re-prices; there is no upper bound.
			this.count += 1;
			this.countInput.setText(this.count + "");
			refreshPrice();
		}
		//减号
		else if (view.getId() == R.id.count_minus) {
			// The count never goes below 1 through this button.
			if (this.count <= 1)
				return;
			this.count -= 1;
			this.countInput.setText(this.count + "");
			refreshPrice();
		}
		//祝福按钮
		else if (view.getId() == R.id.bless) {
			MobclickAgent.onEvent(this.hostActivity, "BlagBt");
			// Bless and give open page 3500 with the same pid and count and differ only in flag: 1
			// here, 0 for give.
			Bundle bundle = new Bundle();
			bundle.putString("pid", propId);
			bundle.putInt("count", this.count);
			bundle.putInt("flag", 1);
			openPage(3500,
					bundle, false);
		}
		//赠送按钮
		else if (view.getId() == R.id.give) {
			MobclickAgent.onEvent(this.hostActivity, "GiveBt");
			//赠送
			if (isGiveMode) {
				// In give mode the prop is sent straight to giveTargetId, and the click does
				// nothing if either id is empty.
				if ((!TextUtils.isEmpty(giveTargetId)) && (!TextUtils.isEmpty(propId))) {
					String uSid = GlobalApp.uSid;
					PropSendRequest request = new PropSendRequest(this);
					request.execute(new String[] { uSid, giveTargetId, propId });
				}
			}
			//跳转赠送界面
			else {
				Bundle bundle = new Bundle();
				bundle.putString("pid", propId);
				bundle.putInt("count", this.count);
				bundle.putInt("flag", 0);
				openPage(3500,
						bundle, false);
			}
		}
	}

}
