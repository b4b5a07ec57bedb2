/*
 * Shows the player's final awards-match standing. createView inflates the layout, shows a loading
 * popup and starts a rank-list request with the session id and "0". For the 100030 tag, onResponse
 * fills the list from the returned entries and turns the player's record into one of two HTML
 * result panels, chosen by rank. onShow sets up the header tip and a back button and sets
 * MainService.inMatchRank, while onShow and onPause begin and end the same analytics event. The
 * confirm button opens page 2300.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public final class AwardsMatchRankView extends BaseSubPage implements
		android.view.View.OnClickListener {
	private ListView rankList;
	/**
	 * Panel for ranks 1 to 10, which include the gold reward; resultLayoutAlt below is for ranks
	 * above 10.
	 */
	private LinearLayout resultLayout;
	private TextView resultText;
	private LinearLayout resultLayoutAlt;
	private TextView resultTextAlt;
	private Activity activity;

	public AwardsMatchRankView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
		// Keeps the base class's activity in a local field; later calls use it as the Context for
		// resources, adapters and toasts.
		activity = super.activity;
	}

	@Override
	public final void onShow(Object obj) {
		MobclickAgent.onEventBegin(super.activity, "AwardsMatchRank");
		showTip(R.string.awards_match_tx,
				activity.getResources().getColor(R.color.bg_pink),
				DisplayUtil.getTextSize(activity, MainActivity.retryLimit));
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.GONE);
		setLeftButtonListener(new RankRetryListener(this));
		// Flag shared through MainService; AwardsMatchView and BirthdaySettingView clear it in
		// their onShow.
		MainService.inMatchRank = true;
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.m_awards_match_rank, null);
		rankList = (ListView) view.findViewById(R.id.awards_rank_list);
		resultText = (TextView) view.findViewById(R.id.result_text);
		resultTextAlt = (TextView) view.findViewById(R.id.rank_result_text);
		resultLayout = ((LinearLayout) view.findViewById(R.id.match_result));
		resultLayoutAlt = (LinearLayout) view
				.findViewById(R.id.match_result_alt);
		Button button = (Button) view.findViewById(R.id.btnConfirm);

		button.setOnClickListener(this);
		// The popup stays up until onResponse dismisses it for the 100030 tag, including when the
		// response is null.
		Prompt.showPopup(activity, super.activity.getTopView(), null);
		String s = GlobalApp.uSid;
		new AwardsRankListTask(this, 900).execute(new String[] { s, "0" });
		return view;
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(super.activity, "AwardsMatchRank");
	}

	@Override
	public final void onResponse(PResponse presponse, int i) {
		// Other tags are ignored, so the popup is not dismissed for them.
		if (i == 100030) {
			try {
				if (presponse != null) {
					try {
						String s;
						List list = ((ResponseObject.AwardsRankList) presponse).mList;
						ResponseObject.AwardsMatchRecord awardsmatchrecord = ((ResponseObject.AwardsRankList) presponse).playerRecord;
						RankAdapter rankadapter = new RankAdapter(activity, list);
						rankList.setAdapter(rankadapter);
						int j = 0;
						// An empty rank leaves j at 0, which takes the failure toast; a
						// non-numeric rank throws and is reported by the inner catch.
						if (!TextUtils.isEmpty(awardsmatchrecord.mRank))
							j = Integer.valueOf(awardsmatchrecord.mRank).intValue();

						if (j == 0) {
							Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show();
						} else {
							int k = 0;
							if (!TextUtils.isEmpty(awardsmatchrecord.mWin))
								k = Integer.valueOf(awardsmatchrecord.mWin)
										.intValue();

							int l = 0;
							if (!TextUtils.isEmpty(awardsmatchrecord.mLose))
								l = Integer.valueOf(awardsmatchrecord.mLose)
										.intValue();

							// Matches played is wins plus losses, e.g. mWin "7" and mLose "3" give
							// s1 "10"; empty counts are taken as 0 here, while the raw strings
							// still go into the text.
							int i1 = l + k;
							String s1 = String.valueOf(i1);
							if (j < 11 && j > 0) {
								s = (new StringBuilder(
										"比赛结束,你的成绩:<font color=#ffff00>")).append(
										s1).append("场").append(awardsmatchrecord.mWin)
										.append("<br>胜").append(
												awardsmatchrecord.mLose).append(
												"负</font>,积<font color=#ffff00>").append(
												awardsmatchrecord.mIntegral).append(
												"分</font>排名<font color=#ffff00>").append(
												awardsmatchrecord.mRank).append("</font>,<br>获得<font color=#ffff00>").append(
												awardsmatchrecord.mGold).append(
												"</font>金币奖励").toString();
								resultText.setText(Html.fromHtml(s));
								resultLayout.setVisibility(View.VISIBLE);
							} else if (j > 10) {
								s = (new StringBuilder(
										"比赛结束,你的成绩:<font color=#ffff00>"))
										.append(s1).append("场").append(
												awardsmatchrecord.mWin).append("胜")
										.append(awardsmatchrecord.mLose).append(
												"负</font>,<br>积<font color=#ffff00>")
										.append(awardsmatchrecord.mIntegral).append(
												"分</font>排名<font color=#ffff00>")
										.append(awardsmatchrecord.mRank).append(
												"</font>，再接再厉!").toString();
								resultTextAlt.setText(Html.fromHtml(s));
								resultLayoutAlt.setVisibility(View.VISIBLE);
							}

						}
					} catch (Exception exception) {
						// Errors while building the result are reported and swallowed, so the
						// popup dismissal below still runs.
						new ModuleException(exception).reportError("updateIntetralRank");
					}
				}
				Prompt.dismissPopup();
			} catch (Exception exception1) {
				new ModuleException(exception1).reportError("Complete");
			}
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btnConfirm)
			openPage(2300, null, false);
	}
}
