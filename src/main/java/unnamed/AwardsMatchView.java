/*
 * Shows the awards-match lobby: round and prize pool, a dated rank list, a sign-up or enter
 * button, and two rule texts. onStart2 starts two requests: the rank list (tag 901 with "-1")
 * behind a loading popup, and the match info. The info response stores matchInfo and then asks for
 * the player's status with "stat". The status reply sets actionState and the button, and its timer
 * text reads matchInfo, so that order matters. Confirm then signs up or opens page 2302, and three
 * radio buttons switch between the info panel and rule text. onPause ends the analytics event and
 * clears matchInfo.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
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

import java.util.List;

public final class AwardsMatchView extends BaseSubPage implements
		android.view.View.OnClickListener {

	private GlobalApp globalApp;
	private TextView roundText;
	private TextView poolText;
	private TextView dateText;
	private Button actionButton;
	private TextView rankTitleText;
	private LinearLayout infoLayout;
	private ScrollView rulesScrollView;
	private TextView rulesText;
	private ListView rankList;
	/**
	 * Set by the 100031 response and cleared in onPause; while it is null, the timer line formats
	 * with "0".
	 */
	private ResponseObject.AwardsMatchInfo matchInfo = null;
	private RankAdapter rankAdapter = null;
	// 1: sign-up open, 2: match can be entered, 0: neither
	private int actionState = -1;
	private Context context;

	public AwardsMatchView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
		matchInfo = null;
		context = activity;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(activity, "AwardsMatch");
		matchInfo = null;
	}

	@Override
	public final void onShow(Object obj) {
		MobclickAgent.onEventBegin(activity, "AwardsMatch");
		showTip(R.string.awards_match_tx,
				context.getResources().getColor(R.color.bg_pink),
				DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.GONE);
		setLeftButtonListener(new MatchRetryListener(this));
		((MainActivity) context).peekHistory();
		// Cleared here, unlike AwardsMatchRankView, which sets it in onShow.
		MainService.inMatchRank = false;
		// Fetched on each show; onStart2, requestStatus and onClick all use it for the network
		// check, so it must be set before they run.
		globalApp = GlobalApp.getGlobalApp();
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.m_awards_match_info, null);
		rankList = (ListView) view.findViewById(R.id.awards_rank_list);
		roundText = (TextView) view
				.findViewById(R.id.text_award_match_round_info);
		poolText = (TextView) view.findViewById(R.id.text_award_match_pool);
		// Pool text is filled by the info response but stays hidden; nothing shown here makes it
		// visible.
		poolText.setVisibility(View.GONE);
		dateText = (TextView) view.findViewById(R.id.text_award_match_timers);
		rankTitleText = (TextView) view
				.findViewById(R.id.text_award_match_rank_title);
		actionButton = (Button) view.findViewById(R.id.btnConfirm);
		infoLayout = (LinearLayout) view
				.findViewById(R.id.award_match_regulation_info);
		rulesScrollView = (ScrollView) view
				.findViewById(R.id.award_match_regulation_content);
		rulesText = (TextView) view
				.findViewById(R.id.award_match_regulation_text);
		RadioButton radiobutton = (RadioButton) view
				.findViewById(R.id.award_match_bt_one);
		RadioButton radiobutton1 = (RadioButton) view
				.findViewById(R.id.award_match_bt_two);
		RadioButton radiobutton2 = (RadioButton) view
				.findViewById(R.id.award_match_bt_three);
		actionButton.setOnClickListener(this);
		radiobutton.setOnClickListener(this);
		radiobutton1.setOnClickListener(this);
		radiobutton2.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onStart2() {
		super.onStart2();
		// Only the rank-list request shows the popup; the info request runs without one.
		requestStatus();
		if (globalApp.chickNet()) {
			String s = GlobalApp.uSid;
			new AwardsMatchInfoTask(this).execute(new String[] { s });
		}
	}

	/**
	 * Also run when the first radio button is picked, to reload the rank list.
	 */
	private void requestStatus() {
		if (globalApp.chickNet()) {
			Prompt.showPopup(context, activity.getTopView(), null);
			String s = GlobalApp.uSid;
			new AwardsRankListTask(this, 901).execute(new String[] { s, "-1" });
		}
	}

	/**
	 * Fills a format string with one argument and substitutes "0" when the value is null; e.g. a
	 * null aTimer gives the template with "0" in its place.
	 */
	private static String formatText(String s, String s1) {
		String s2;
		if (s1 != null)
			s2 = String.format(s, new Object[] { s1 });
		else
			s2 = String.format(s, new Object[] { "0" });
		return s2;
	}

	@Override
	public final void onResponse(PResponse presponse, int i) {
		try {
			if (i == 100030) {
				String s;
				if (presponse != null) {
					List list = ((ResponseObject.AwardsRankList) presponse).mList;
					rankAdapter = new RankAdapter(this.context, list);
					rankList.setAdapter(rankAdapter);
					s = ((ResponseObject.AwardsRankList) presponse).rankDate;
					// A null date still yields the title followed by "()".
					if (s == null)
						s = "";
					rankTitleText.setText((new StringBuilder())
							.append(getString2(R.string.award_match_rank_title))
							.append("(").append(s).append(")").toString());
				}
				// Dismisses the popup from requestStatus whether or not the response was null.
				Prompt.dismissPopup();
			} else if (i == 100031) {
				matchInfo = (ResponseObject.AwardsMatchInfo) presponse;
				if (matchInfo != null) {
					roundText.setText((new StringBuilder())
							.append(getString2(R.string.award_match_matchround))
							.append(matchInfo.aRound).toString());
					poolText.setText((new StringBuilder())
							.append(getString2(R.string.award_match_cash))
							.append(matchInfo.aAwardPool).toString());
				}
				// Status is requested only after the info response, so formatText below can read
				// aTimer and aBalanceTimer; a null info still triggers it.
				if (globalApp.chickNet()) {
					String s1 = GlobalApp.uSid;
					new ResultCodeTask(this, 100033).execute(new String[] { s1,
							"stat" });
				}
			} else if (i == 100032) {
				if (presponse != null) {
					// Codes 1, 0 and -3 each show a message; any other code shows none, and the
					// popup is dismissed in every case.
					if (presponse.Code == 1)
						Prompt.showShortToast(this.context, "设置成功");
					else if (presponse.Code == 0)
						Toast.makeText(this.context, "报名失败", Toast.LENGTH_SHORT).show();
					else if (presponse.Code == -3)
						Prompt.showShortToast(this.context, "不能重复设置");
				}
				Prompt.dismissPopup();
			} else if (i == 100033) {
				String s3;
				if (presponse != null)
					if (presponse.Code == 1) {
						actionButton.setText(R.string.btn_name);
						actionButton.setBackgroundResource(R.drawable.common_button_selector);
						actionButton.setVisibility(View.VISIBLE);
						s3 = getString2(R.string.txt_timer);
						dateText.setText(formatText(s3, matchInfo != null ? matchInfo.aTimer : null));
						actionState = 1;
					} else if (presponse.Code == 2) {
						actionButton.setText("进入比赛");
						actionButton.setBackgroundResource(R.drawable.common_button_selector);
						actionButton.setEnabled(true);
						actionButton.setVisibility(View.VISIBLE);
						s3 = getString2(R.string.txt_balancetime);
						dateText.setText(formatText(s3, matchInfo != null ? matchInfo.aBalanceTimer : null));
						actionState = 2;
					} else if (presponse.Code == 0) {
						actionState = 0;
						actionButton.setText(R.string.btn_name);
						actionButton.setVisibility(View.VISIBLE);
					}
				Prompt.dismissPopup();
			}
		} catch (Exception exception) {
			new ModuleException(exception).reportError("Complete");
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btnConfirm)
		{
			// Before any status reply actionState is -1, so a click falls to default and does
			// nothing.
			switch(actionState)
			{
			case 1:
				MobclickAgent.onEvent(context, "applyBt");
				if (globalApp.chickNet()) {
					Prompt.showPopup(context, activity.getTopView(), null);
					String s = GlobalApp.uSid;
					new ResultCodeTask(this, 100032)
							.execute(new String[] { s, "signup" });
				}
				break;
			case 2:
				openPage(2302, null, false);
				break;	
			default:
				break;
			}
			
		} else if (view.getId() == R.id.award_match_bt_one) {
			rulesScrollView.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			requestStatus();
		} else if (view.getId() == R.id.award_match_bt_two) {
			// The rule HTML is read from KeyValueStore under "match"/"match_rule", with a resource
			// string as the third argument, and it replaces the info panel.
			String s = KeyValueStore.getInstance().getValue("match",
					"match_rule", getString2(R.string.award_match_regulation_title_b));
			infoLayout.setVisibility(View.GONE);
			rulesText.setText(Html.fromHtml(s));
			System.out.println(s);
			rulesScrollView.setVisibility(View.VISIBLE);
		} else if (view.getId() == R.id.award_match_bt_three) {
			String s1 = KeyValueStore.getInstance().getValue("match",
					"award_rule", getString2(R.string.award_match_regulation_title_c));
			infoLayout.setVisibility(View.GONE);
			rulesText.setText(Html.fromHtml(s1));
			rulesScrollView.setVisibility(View.VISIBLE);
		}
	}

}
