/*
 * Loads one user's match scores into an elastic scroll view that supports pull-to-refresh.
 * loadData stores the user id and requests with mode 901, which shows a popup;
 * ScoresRefreshListener sets mode 902 and reloads, relying on the scroll view's refresh indicator
 * instead. onResponse reads the shared requestMode field, not its mode argument, to decide which
 * indicator to end. It then fills the profit, gold and win/loss texts and sizes the win and loss
 * bars in proportion to the totals.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.ElasticScrollView;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

public final class UserMatchScorePage
extends ContextView
implements RequestCallback
{	
	private String userId;
	
	protected ElasticScrollView scrollView;
	private TextView profitText, goldText, winText, loseText, winBar, loseBar, awardText, goldHintText, noMatchText;
	/**
	 * Package-private so ScoresRefreshListener can set it; it must be set before loadScores and is
	 * read again in onResponse.
	 */
	int requestMode;

	public UserMatchScorePage(Context context, PageController host)
	{
		super(context, host);
		
		this.context = context;
	}

	public final View createView()
	{
		View view= LayoutInflater.from(this.context).inflate(R.layout.view_user_matchscore, null);
		// Inflated separately and placed inside the scroll view by addContentView, so the score
		// fields are looked up in scoreView, not view.
		View scoreView = LayoutInflater.from(this.context).inflate(R.layout.view_detail_matchscore, null);
		
		scrollView = (ElasticScrollView)view.findViewById(R.id.scoreScrollView);
		profitText = (TextView)scoreView.findViewById(R.id.profit_today_text);
		goldText = (TextView)scoreView.findViewById(R.id.gold_text);
		winText = (TextView)scoreView.findViewById(R.id.winrate_win_text);
		loseText = (TextView)scoreView.findViewById(R.id.winrate_lose_text);
		winBar = (TextView)scoreView.findViewById(R.id.winrate_win_bar);
		loseBar = (TextView)scoreView.findViewById(R.id.winrate_lose_bar);
		awardText = (TextView)scoreView.findViewById(R.id.awards_matchscore_text);
		goldHintText = (TextView)scoreView.findViewById(R.id.gold_hint_text);
		noMatchText = (TextView)scoreView.findViewById(R.id.no_match_text);
		
		scrollView.addContentView(scoreView);
		scrollView.setonRefreshListener(new ScoresRefreshListener(this));
		
		return view;
	}

	@Override
	public void loadData(Object args)
	{
		this.userId = (String)args;
		requestMode = 901;
		loadScores();
	}
	
	public final void loadScores()
	{
		String uSid = GlobalApp.uSid;
		
		if(requestMode==901)
			Prompt.showPopup(this.context, host.activity.getTopView(), null);
		new MatchScoresRequest(this, requestMode).execute(uSid, userId);
	}

	@Override
	public void onResponse(PResponse data, int mode)
	{
		// Ended before the null check so the popup or refresh indicator closes even when no data
		// came back.
		if(requestMode==901)
			Prompt.dismissPopup();
		else if(requestMode==902)
			scrollView.finishRefresh();
		
		if(data!=null)
		{
			ResponseObject.UserDetailMatchScores er = (ResponseObject.UserDetailMatchScores)data;
			
			try{
				//从服务器取得数据
				profitText.setText(er.profitToday);
				awardText.setText(er.awardsMatchScore);
				winText.setText("胜"+er.winTotal);
				loseText.setText("负"+er.loseTotal);
				
				goldText.setVisibility(View.VISIBLE);
				// Only the current user's own page shows the raw gold total and makes it clickable
				// to open the gold record page; other users' pages show richDescribe rendered as
				// HTML.
				if(GlobalApp.getMyself().pUid.equals(userId))
				{
					goldText.setText(er.goldTotal);
					goldHintText.setVisibility(View.VISIBLE);
					goldHintText.setText("点击查看金币记录");
					//加入监听器，点击查看金币记录
					goldText.setOnClickListener(new GoldRecordClickListener(this));
				}
				else
					goldText.setText(Html.fromHtml(er.richDescribe));
				
				//修改胜负条
				int height = (int) (30 * context.getResources().getDisplayMetrics().density + 0.5f);
				// The bar height is 30 dp converted to pixels and rounded, so density 1.5 gives
				// 45.5, truncated to 45.
				LinearLayout.LayoutParams param;
				param = new LinearLayout.LayoutParams(0, height);
				// Each bar has zero width and a weight equal to its total, so totals 3 and 1 give
				// the win bar three quarters of the row; a non-numeric total throws into the catch
				// below.
				param.weight = Integer.valueOf(er.winTotal);
				winBar.setLayoutParams(param);
				param = new LinearLayout.LayoutParams(0, height);
				param.weight = Integer.valueOf(er.loseTotal);
				loseBar.setLayoutParams(param);
				
				// INVISIBLE rather than GONE keeps the label's space, so a zero side hides its
				// label without shifting the other.
				loseText.setVisibility("0".equals(er.loseTotal) ? View.INVISIBLE : View.VISIBLE);
				winText.setVisibility("0".equals(er.winTotal) ? View.INVISIBLE : View.VISIBLE);
				if("0".equals(er.winTotal) && "0".equals(er.loseTotal))
					noMatchText.setVisibility(View.VISIBLE);
				else
					noMatchText.setVisibility(View.GONE);
			}catch(Exception e){
				ModuleException me = new ModuleException();
				me.reportError("UserMatchScore_updateScores");
			}	
		}
	}

	@Override
	public void onStart()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onFinish()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onError()
	{
		Prompt.showToastAndHidePopup(this.context);
	}

	@Override
	public void onCancel()
	{
		host.hideBottomBar();
	}

	@Override
	public void onRetry()
	{
		host.showBottomBar();
	}
}
