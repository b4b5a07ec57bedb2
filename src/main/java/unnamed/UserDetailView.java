/*
 * Shows another user's profile with three tab pages and a bottom bar of follow, message,
 * challenge, gift and more buttons. onShow takes the Person to show and registers the page for
 * challenge notifications; createView builds the tabs and buttons, and onStart2 loads the first
 * tab. Button clicks go to onClick, which opens pages, starts follow or unfollow requests, or
 * shows the challenge dialog or the drop-down menu. onResponse applies follow results using
 * followState, and accept reacts to challenge notifications for the shown user.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.CustomTabButton;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.MyNotification;
import com.torvatro.sns.dicegame.entity.ResponseObject.Person;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class UserDetailView extends NotificationView {
	/**
	 * Points at this page while it is shown; onPause clears it.
	 */
	static UserDetailView currentPage;
	public static boolean focusRequested;
	public Button challengeButton;
	private ChallengeDialog challengeDialog;
	public Button followButton;
	/**
	 * 1 when the button offers follow and 2 when it offers unfollow; it picks the request code in
	 * onClick and the outcome in onResponse.
	 */
	private int followState;
	public Button giftButton;
	public UserDetailPage infoTab;
	public Button messageButton;
	public Button moreButton;
	DropDownMenu popupMenu;
	public ResponseObject.Person userPerson = null;
	
	public UserDetailView(ViewGroup tabButton, BaseViewActivity currentActivity) {
		super(tabButton, currentActivity);
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(this.activity, "UserDetail");
		currentPage = null;
		this.callback = null;
	}

	@Override
	public final void onShow(Object extra) {
		MobclickAgent.onEventBegin(this.activity, "UserDetail");
		// A null extra keeps the previous userPerson, which must already be set because its name
		// is read below.
		if (extra != null) {
			userPerson = (ResponseObject.Person) extra;
		}

		setLeftButtonVisibility(View.GONE);
		setRightButtonVisibility(View.VISIBLE);
		((MainActivity) this.activity).currentTab.setChecked(false);
		showTip(R.string.profile_text_info, this.activity.getResources().getColor(R.color.white),
				DisplayUtil.getTextSize(this.activity, MainActivity.retryLimit));
		setTipText(userPerson.pName);
		this.setLeftButtonListener(new UserDetailBackListener(this));

		currentPage = this;
		// Pushed challenge notifications reach accept while the page is shown.
		this.callback = this;
		this.globalApp = ((GlobalApp) this.activity.getApplicationContext());

		this.popupMenu = new DropDownMenu(this.activity);
		MainService.pageId = 11;
		MainService.listPageShown = false;
		this.followState = 1;
		focusRequested = false;
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		View mContentView = inflater.inflate(R.layout.user_detail, null);
		initView(mContentView);
		return mContentView;
	}

	@Override
	public final void onStart2() {
		this.infoTab.load(this.userPerson.pUid);
		super.onStart2();
	}

	@Override
	public final void initView(View mContentView) {
		// tabButton must be set before initData gives it labels; the bar background below gets
		// alpha 204 of 255, about 80 percent opaque.
		this.tabButton = ((CustomTabButton) mContentView
				.findViewById(R.id.tabButton));
		((LinearLayout) mContentView.findViewById(R.id.user_detail_bottom_bar)).getBackground()
				.setAlpha(204);
		this.followButton = ((Button) mContentView.findViewById(R.id.btn_follow));
		this.messageButton = ((Button) mContentView.findViewById(R.id.btn_message));
		this.challengeButton = ((Button) mContentView.findViewById(R.id.btn_challenge));
		this.giftButton = ((Button) mContentView.findViewById(R.id.btn_gift));
		this.moreButton = ((Button) mContentView.findViewById(R.id.btn_more));
		
		// All five buttons share this page as their listener; onClick tells them apart by view id.
		messageButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		challengeButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		initData();
		initListeners();
	}

	@Override
	public final void initData() {
		// Label order must match the page order in initListeners and the indices in
		// UserDetailTabListener.
		List tabList = new ArrayList();
		tabList.add("资料");
		tabList.add("动态");
		tabList.add("战绩");
		this.tabButton.setData(tabList);
		this.tabButton.setTabClickListener(new UserDetailTabListener(this));
	}

	@Override
	public final void initListeners() {
		// The three panels are created here, and the tab listener set in initData reads these
		// fields.
		this.infoTab = new UserDetailPage(this.activity, this);
		this.friendPanel = new DynamicListPage(this.activity, this);
		this.listPanel = new UserMatchScorePage(this.activity, this);

		List viewList = new ArrayList();
		viewList.add(this.infoTab.createView());
		viewList.add(this.friendPanel.createView());
		viewList.add(this.listPanel.createView());

		this.friendPanel.removeDivider();

		TabPagerAdapter adapter = new TabPagerAdapter(viewList);
		this.tabButton.setAdapter(adapter);
		this.tabButton.setCurrentItem(0);
	}

	public final void sendInvite(String iType) {
		// Without network the invite is silently dropped.
		if (GlobalApp.netStatus) {
			String uSid = GlobalApp.uSid;
			new InviteRequest(this).execute(new String[] { uSid,
					this.userPerson.pUid, iType });
		}
	}

	/**
	 * Position 0 gets three invite rows and 1 the last two; any other position leaves the menu
	 * empty while the listener is still set.
	 */
	public final void showInviteMenu(int position) {
		this.popupMenu = new DropDownMenu(this.activity);

		if (position == 0) {
			this.popupMenu.addItems(new String[] { "邀请视频认证", "邀请上传照片",
					"邀请完善资料" });
		} else if (position == 1) {
			this.popupMenu.addItems(new String[] { "邀请上传照片", "邀请完善资料" });
		}

		this.popupMenu
				.setOnItemClickListener(new InviteMenuItemListener(this,
						position));
	}

	/**
	 * 1 means the user is already followed, so the button switches to unfollow; any other value
	 * shows follow.
	 */
	public final void updateFollowButton(int following) {
		if (following == 1) {
			showUnfollowButton();
		} else {
			showFollowButton();
		}
	}

	// Handles a pending challenge notification for the shown user.
	@Override
	public final boolean accept(Object data) {

		// Returns true only when the shown user is the pending challenger and the countdown is
		// still running; that countdown is stopped and the pending flag cleared first.
		try {
			boolean handled = false;
			if ((this.userPerson.pUid.equals(this.globalApp.challengeUid) && CountdownTask.running)) {
				CountdownTask.running = false;
				Log.e("data", "----------------------------");
				ChallengeDialog.challengePending = false;
				ResponseObject.MyNotification DataReceived = (ResponseObject.MyNotification) data;
				if (DataReceived != null) {
					// Type 2 closes the dialog and opens page 1700 with mtp 4 and the current
					// gold; type 4 shows lContent in the latest challenge dialog; other types are
					// still reported as handled.
					if (DataReceived.nType == 2) {
						ChallengeDialog.dismissDialog();
						Bundle args = new Bundle();
						args.putInt("mtp", 4);
						args.putString("coinSum", this.globalApp.gold);
						openPage(1700, args, false);

					} else if (DataReceived.nType == 4) {
						String lContent = DataReceived.lContent;
						this.challengeDialog.showStatus(lContent);
					}
				}
				handled = true;
			}
			return handled;
		} catch (Exception ex) {
			// On failure the notification's type and content are reported, and false is returned.
			new ModuleException(ex).reportError("onReceiveData", ((ResponseObject.MyNotification) data).nType,
					((ResponseObject.MyNotification) data).lContent);
		}
		return false;
	}

	private void showFollowButton() {
		this.followButton.setText(R.string.focus);
		this.followState = 1;
		Drawable img = getDrawable2(R.drawable.focus_pic);
		// setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
		// size first.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		this.followButton.setCompoundDrawables(null, img, null, null);
	}

	private void showUnfollowButton() {
		this.followButton.setText("取消关注");
		this.followState = 2;
		Drawable img = getDrawable2(R.drawable.focus_already_pic);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		this.followButton.setCompoundDrawables(null, img, null, null);
	}

	@Override
	public final void onResponse(PResponse responseData, int resultCode) {
		// 100010 is the follow result and 100011 the unfollow result, matching the codes onClick
		// sends.
		switch (resultCode) {
			case 100010:
			case 100011:
				try {
					// Re-enabled before anything else, so a failed response still leaves the
					// button usable.
					this.followButton.setClickable(true);
					// followState still holds the state from before the request: on Code 1 the
					// button flips, and the cached focus list and user entry, such as "user_42",
					// are dropped.
					if (this.followState == 1) {
						if (responseData.Code == 1) {
							showUnfollowButton();
							CacheManager2.getInstance().remove("focus_list");
							CacheManager2.getInstance().remove("user_" + this.userPerson.pUid);
						}
					} else if (this.followState == 2) {
						if (responseData.Code == 1) {
							showFollowButton();
							CacheManager2.getInstance().remove("focus_list");
							CacheManager2.getInstance().remove("user_" + this.userPerson.pUid);
						}
					}
					Prompt.showShortToast(this.activity,
							responseData.message);
					Prompt.dismissPopup();
				} catch (Exception ex) {
					ModuleException e = new ModuleException(ex);
					e.reportError("focusResultData");
				}
				break;
			case 100058:
				if(responseData!=null)
					Prompt.showShortToast(activity, responseData.message);
				break;
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btn_message) {
			MobclickAgent.onEvent(activity, "userInfoMessageBt");
			openPage(1201, this.userPerson, false);
		} else if (view.getId() == R.id.btn_follow) {
			MobclickAgent.onEvent(activity, "userInfoFocusBt");

			try {
				// Set before the network check, so it is true even when no request goes out.
				focusRequested = true;
				if (!this.globalApp.chickNet()) {
					return;
				}
				// Disabled until onResponse handles the result, which blocks duplicate requests.
				this.followButton.setClickable(false);
				String uSid = GlobalApp.uSid;
				if (this.followState == 1) {
					new FriendEditTask(this, 100010).execute(new String[] {
						uSid, this.userPerson.pUid });
				} else if (this.followState == 2) {
					new FriendEditTask(this, 100011).execute(new String[] {
						uSid, this.userPerson.pUid });
				}
			} catch (Exception ex) {
				ModuleException e = new ModuleException(ex);
				e.reportError("addOrDelFocus");
			}

		} else if (view.getId() == R.id.btn_challenge) {
			MobclickAgent.onEvent(activity, "userInfoChallengeBt");
			// A new dialog is made on each tap, and accept reads the latest one.
			this.challengeDialog = new ChallengeDialog(this.activity, this,
					this.userPerson);
			this.challengeDialog.show();

		} else if (view.getId() == R.id.btn_gift) {
			MobclickAgent.onEvent(this.activity, "GiftBt");
			PropDetailPage.giveTargetId = this.userPerson.pUid;
			openPage(2400, Boolean.valueOf(true), false);

		} else if (view.getId() == R.id.btn_more) {
			this.popupMenu.showAt(view, 0, this.activity.getResources()
					.getDimensionPixelSize(R.dimen.popmenu_yoff));
		}
	}
}
