/*
 * Shows an incoming challenge and lets the user accept or decline it. onShow takes the
 * challenger's uid, name and stake from a Bundle. createView builds the prompt and wires the
 * accept and decline listeners, whose ChallengeActionThread posts back to handler so
 * ChallengeHandler can navigate. While the page is shown, callback points at it and
 * MainService.challengeShowing is true, and onPause clears both.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;

/**
 * 挑战
 */
public final class ChallengeView extends BaseSubPage implements
		View.OnClickListener, ItemPredicate {

	/**
	 * Challenger's uid, taken from the "uid" extra in onShow and sent with both accept and reject.
	 */
	String uid;
	TextView declineButton;
	TextView acceptButton;
	Handler handler = new ChallengeHandler(this);
	/**
	 * Stake as text, taken from the "sum" extra; after a successful accept it is also forwarded to
	 * page 1700.
	 */
	String coinSum;
	GlobalApp app;
	Context hostActivity = this.activity;

	private String challengerName;

	public ChallengeView(ViewGroup root, BaseViewActivity activity) {
		super(root, activity);
	}

	@Override
	public final void onPause() {
		callback = null;
		MainService.challengeShowing = false;
	}

	@Override
	public final void onShow(Object message) {
		// Registering as callback lets accept() close the page while it is shown.
		this.callback = this;
		this.app = GlobalApp.getGlobalApp();
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.challenge_response,
				this.hostActivity.getResources()
						.getColor(R.color.white),
				DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setLeftButtonListener(new ChallengeBackListener(this));
		MainService.onMainPage = false;
		MainService.challengeShowing = true;
		// A null message keeps the previous uid, name and stake.
		Bundle bundle = (Bundle) message;
		if (bundle != null) {
			this.uid = bundle.getString("uid");
			this.challengerName = bundle.getString("name");
			this.coinSum = bundle.getString("sum");
		}
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		View view = layoutInflater
				.inflate(R.layout.responsechallenge, null);
		TextView titleText = (TextView) view
				.findViewById(R.id.challenge_descriptionT);
		this.acceptButton = ((TextView) view
				.findViewById(R.id.challenge_acceptButton));
		this.declineButton = ((TextView) view
				.findViewById(R.id.challenge_declineButton));
		this.acceptButton.setBackgroundResource(R.drawable.reject_bt_bg);
		this.declineButton.setBackgroundResource(R.drawable.reject_bt_bg);
		this.acceptButton.requestFocus();
		this.declineButton.requestFocus();

		// Built from challengerName and coinSum, which only onShow sets; it reads "<name>
		// challenges you, stake <sum> coins, accept?".
		titleText.setText(Html
				.fromHtml("<font color=#f7c80e>"
						+ this.challengerName
						+ "</font>"
						+ "向你发起挑战<br>挑战金<font color=red>"
						+ this.coinSum + "</font>金币<br>是否接受？"));

		this.acceptButton.setOnClickListener(new ChallengeAcceptListener(this));

		this.declineButton
				.setOnClickListener(new ChallengeDeclineListener(this));
		return view;
	}

	@Override
	public final void onClick(View view) {
	}

	/**
	 * ItemPredicate hook: any message closes the page and returns true.
	 */
	@Override
	public final boolean accept(Object message) {
		goBack();
		return true;
	}
}
