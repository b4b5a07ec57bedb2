package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.MsgSum;
import com.torvatro.sns.dicegame.entity.ResponseObject.MyNotification;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Message box with four tabs: game, chat, reply and system. Indexes 0–3 are shared by switchTab,
 * the tab views and the count badges.
 */
public final class MessageBoxView extends BaseSubPage implements ItemPredicate {
	static MessageBoxView activePage;
	CustomTabButton tabButton;
	NotificationListBase gameTab;
	NotificationListBase chatTab;
	NotificationListBase replyTab;
	NotificationListBase systemTab;
	public Prompt prompt;
	public ChallengeDialog challengeDialog;
	private GlobalApp app;
	public String selfUid = "-1";
	/**
	 * Initializer order matters: context must be assigned before dbHelper is built from it.
	 */
	public Context context = activity;
	/**
	 * One adapter is shared by all four tab pages. It is opened in onShow and its helper is closed
	 * in onClose.
	 */
	public MessageDbAdapter dbHelper = new MessageDbAdapter(context);

	public MessageBoxView(ViewGroup container, BaseViewActivity base) {
		super(container, base);
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(activity, "MessageBox");
		MainService.messageBoxVisible = false;
		dbHelper.helper.close();
		MainService.notificationManager.cancelAll();
		activePage = null;
		setPageVisibility(View.GONE);
		this.callback = null;
	}

	public final void onRefresh() {
		loadMsgCount();
		((MainActivity) context).loadData(false);
		switchTab(tabButton.getCurrentIndex());
	}

	@Override
	public final void onShow(Object data) {
		MobclickAgent.onEventBegin(activity, "MessageBox");
		// app is set only here, so onNotification depends on onShow having run first.
		app = (GlobalApp) context.getApplicationContext();
		dbHelper.open();
		activePage = this;
		showTip(R.string.notice_sys_13,
				activity.getResources().getColor(R.color.text_orange),
				DisplayUtil.getTextSize(context, MainActivity.retryLimit));
		setPageVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.GONE);
		((MainActivity)context).peekHistory();
		((MainActivity)context).pushHistory(1200);
		setTitleClickListener(new PhraseTabClickListener(this));
		MainService.messageBoxVisible = true;
		MainService.messageBoxOpened = true;
		MainService.notificationManager.cancelAll();
		// Pushed notifications reach the page through accept while it is shown.
		this.callback = this;
	}

	// First load when the page starts: counts and the current tab (onRefresh had no caller).
	@Override
	public final void onStart2() {
		onRefresh();
	}

	// The title bar's clear button (title_add_friend, background set in TopView).
	private void setPageVisibility(int visibility) {
		activity.getTopView().findViewById(R.id.title_add_friend).setVisibility(visibility);
	}

	private void setTitleClickListener(View.OnClickListener listener) {
		activity.getTopView().findViewById(R.id.title_add_friend).setOnClickListener(listener);
	}

	@Override
	public final void TopView(View topView) {
		super.TopView(topView);
		View titlebar = topView.findViewById(R.id.title_add_friend);
		titlebar.setBackgroundResource(R.drawable.bg_titlebar_msgbox);
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.frame_mesages_tab, null);

		// 初始化tabbar
		this.tabButton = (CustomTabButton) v.findViewById(R.id.my_ctb);
		// Label order must match the views list below and the switchTab indexes.
		List<String> data = new ArrayList<String>();
		data.add("游戏");
		data.add("聊天");
		data.add("回复");
		data.add("系统");
		this.tabButton.setData(data);
		this.tabButton.setTabClickListener(new TabSwitchListener(this));

		// 初始化游戏、聊天、回复、系统消息
		this.gameTab = new BackgroundLoadPage(context, this, this.dbHelper);
		this.chatTab = new UnreadNotificationList(context, this, this.dbHelper);
		this.replyTab = new ReplyTabPage(context, this, this.dbHelper);
		this.systemTab = new SystemTabPage(context, this, this.dbHelper);

		// 装载游戏、聊天、回复、系统的消息展示列表
		List<View> views = new ArrayList<View>();
		views.add(this.gameTab.getView());
		views.add(this.chatTab.getView());
		views.add(this.replyTab.getView());
		views.add(this.systemTab.getView());

		this.tabButton.setTabMsgCountTextRightMargin(10);
		this.tabButton.setAdapter(new TabPagerAdapter(views));
		this.tabButton.setCurrentItem(0);

		return v;
	}

	public final void loadMsgCount() {
		if (GlobalApp.netStatus)
			new MessageCountTask(context, this).execute();
	}

	@Override
	public final void onResponse(PResponse result, int taskId) {
		// Only task 100001 is handled. A non-positive Code hides every badge, and a zero count
		// hides that tab's badge.
		if (100001 == taskId) {
			if (result.Code > 0) {
				MsgSum msgSum = (MsgSum) result;
				if (msgSum.gameMsg > 0)
					tabButton.setTabMsgCountText(0, "" + msgSum.gameMsg);
				else
					tabButton.setTabMsgCountTextVisibility(0, View.GONE);
				if (msgSum.messageMsg > 0)
					tabButton.setTabMsgCountText(1, "" + msgSum.messageMsg);
				else
					tabButton.setTabMsgCountTextVisibility(1, View.GONE);
				if (msgSum.replyMsg > 0)
					tabButton.setTabMsgCountText(2, "" + msgSum.replyMsg);
				else
					tabButton.setTabMsgCountTextVisibility(2, View.GONE);
				if (msgSum.systemMsg > 0)
					tabButton.setTabMsgCountText(3, "" + msgSum.systemMsg);
				else
					tabButton.setTabMsgCountTextVisibility(3, View.GONE);
			} else
				tabButton.setTabMsgCountTextAllGone();
		}
	}

	@Override
	public final boolean accept(Object data) {
		MyNotification noti = (MyNotification) data;
		if (noti != null) {
			int type = noti.nType;
			// For the challenge user, only types 2 and 4 while a challenge is active are handled.
			// The flags are cleared first so repeats are ignored, and other types for this user
			// refresh nothing.
			if (selfUid.equals(app.challengeUid)) {
				if ((type == 2 || type == 4)
						&& CountdownTask.running == true) {
					CountdownTask.running = false;
					ChallengeDialog.challengePending = false;
					if (type == 2) {
						ChallengeDialog.dismissDialog();
						Bundle b = new Bundle();
						b.putInt("mtp", 4);
						b.putString("coinSum", app.gold);
						// Type 2 opens the match page with mtp 4 and the current gold.
						openPage(1700, b, false);
					} else if (type == 4) {
						String text = noti.lContent;
						challengeDialog.showStatus(text);
					}
				}

			} else {
				// Any other notification reloads counts and the visible tab.
				loadMsgCount();
				switchTab(tabButton.getCurrentIndex());
			}
		}
		// Always reports the notification as handled, including null data.
		return true;
	}

	final void switchTab(int index) {
		// Indexes outside 0–3 are ignored.
		if (index == 0)
			gameTab.refresh(null);
		else if (index == 1)
			chatTab.refresh(null);
		else if (index == 2)
			replyTab.refresh(null);
		else if (index == 3)
			this.systemTab.refresh(null);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens page 1400 instead of the default back handling.
			openPage(1400, null, false);
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}
}
