/*
 * Profile page that inflates a refreshable scroll view holding the profile layout and fills its
 * views from a Stranger response. loadData runs the onDataRequest hook and an album list request
 * for a given user. createView must run before bindResponse, because bindResponse writes to the
 * views it looks up. requestType records whether the current load is the first (901) or a refresh
 * (902), and that decides how bindResponse ends the loading indicator. The start, finish and error
 * callbacks only dismiss the popup.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.components.ElasticScrollView;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Stranger;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

public class UserProfilePage extends ContextView implements RequestCallback {
	
	protected GlobalApp globalApp;
	protected String uid;
	/**
	 * Set to 901 by loadData and 902 by refresh. bindResponse reads it to choose between finishing
	 * the scroll refresh and dismissing the popup.
	 */
	protected int requestType;
	/**
	 * The last profile bound by bindResponse.
	 */
	protected ResponseObject.Stranger stranger;
	
	protected ElasticScrollView scrollView;
	protected ImageView avatarImage;
	protected LinearLayout emptyContainer;
	protected TextView headerText;
	protected ImageView vipIcon;
	protected TextView nameText;
	protected TextView moodText;
	protected ImageView sexIcon;
	protected TextView cityText;
	protected TextView ageText;
	protected TextView birthdayText;
	protected TextView heightText;
	protected TextView incomeText;
	protected TextView likeText;
	protected TextView professionText;
	protected TextView barText;
	protected TextView extraText;
	protected TextView charmText;
	protected ImageView	videoAuthIcon;
	protected	TextView verifyHintText;
	protected	Button verifyButton;
	
	
	protected RelativeLayout rowAvatar;
	protected RelativeLayout rowCity;
	protected RelativeLayout rowAge;
	protected RelativeLayout rowBirthday;
	protected RelativeLayout rowHeight;
	protected RelativeLayout rowIncome;
	protected RelativeLayout rowLike;
	protected RelativeLayout rowProfession;
	protected RelativeLayout rowBar;
	protected RelativeLayout rowCharm;
	protected RelativeLayout rowVideo;
	
	public UserProfilePage(Context context, PageController host) {
		super(context, host);
		globalApp = GlobalApp.getGlobalApp();
	}

	/**
	 * Returns the outer refresh layout. The profile layout is nested inside its ElasticScrollView,
	 * and the refresh and verify listeners hold a reference to this page.
	 */
	public View createView() {
		View rootView = LayoutInflater.from(context).inflate(R.layout.scroll_layout_with_refresh, 
				null);
		
		scrollView = (ElasticScrollView) rootView.findViewById(R.id.scrollString);
		View userProfileView = LayoutInflater.from(context).inflate(R.layout.user_profile, null);
		
		rowAvatar = (RelativeLayout) userProfileView.findViewById(R.id.rowAvatar);
		rowCity = (RelativeLayout) userProfileView.findViewById(R.id.rowCity);
		rowAge = (RelativeLayout) userProfileView.findViewById(R.id.rowAge);
		rowBirthday = (RelativeLayout) userProfileView.findViewById(R.id.rowBirthday);
		rowHeight = (RelativeLayout) userProfileView.findViewById(R.id.rowHeight);
		rowIncome = (RelativeLayout) userProfileView.findViewById(R.id.rowIncome);
		rowLike = (RelativeLayout) userProfileView.findViewById(R.id.rowLike);
		rowProfession = (RelativeLayout) userProfileView.findViewById(R.id.rowProfession);
		rowBar = (RelativeLayout) userProfileView.findViewById(R.id.rowBar);
		rowCharm = (RelativeLayout) userProfileView.findViewById(R.id.rowCharm);
		rowVideo = (RelativeLayout) userProfileView.findViewById(R.id.rowVideo);
		
		avatarImage = (ImageView) userProfileView.findViewById(R.id.avatarImage);
		emptyContainer = (LinearLayout) userProfileView.findViewById(R.id.emptyContainer);
		headerText = (TextView) userProfileView.findViewById(R.id.headerText);
		vipIcon = (ImageView) userProfileView.findViewById(R.id.vipIcon);
		nameText = (TextView) userProfileView.findViewById(R.id.nameText);
		moodText = (TextView) userProfileView.findViewById(R.id.moodText);
		sexIcon = (ImageView) userProfileView.findViewById(R.id.sexIcon);
		cityText = (TextView) userProfileView.findViewById(R.id.cityText);
		ageText = (TextView) userProfileView.findViewById(R.id.ageText);
		birthdayText = (TextView) userProfileView.findViewById(R.id.birthdayText);
		heightText = (TextView) userProfileView.findViewById(R.id.heightText);
		incomeText = (TextView) userProfileView.findViewById(R.id.incomeText);
		likeText = (TextView) userProfileView.findViewById(R.id.likeText);
		professionText = (TextView) userProfileView.findViewById(R.id.professionText);
		barText = (TextView) userProfileView.findViewById(R.id.barText);
		extraText = (TextView) userProfileView.findViewById(R.id.extraText);
		charmText = (TextView) userProfileView.findViewById(R.id.charmText);
		videoAuthIcon = (ImageView) userProfileView.findViewById(R.id.videoAuthIcon);
		verifyButton = (Button) userProfileView.findViewById(R.id.verifyButton);
		verifyHintText = (TextView) userProfileView.findViewById(R.id.verifyHintText);
		scrollView.addContentView(userProfileView);
		
		scrollView.setonRefreshListener(new UserProfileRefreshListener(this));
		verifyButton.setOnClickListener(new UserProfileClickListener(this));
		return rootView;
	}
	
	/**
	 * Keeps the uid set by the last loadData and only re-runs the hook with type 902; the album
	 * list is not reloaded.
	 */
	public final void refresh() {
		requestType = 902;
		onDataRequest();
	}
	
	@Override
	public final void loadData(Object parameter) {
		// The parameter must be a String user ID; any other type makes this cast throw
		// ClassCastException.
		uid = (String) parameter;
		requestType = 901;
		onDataRequest();
		
		// The album request for the first twenty photos starts after the hook. Any exception while
		// creating or starting it is reported under the tag UserDetail_getPhotoList instead of
		// propagating.
		try {
			String uSid = GlobalApp.uSid;
			String destUid = uid;
			String pageIndex = "1";
			String pageCount = "20";
			String hasInfo = "1";
			String dpi = "small"; 
			
			AlbumListTask albumListTask = new AlbumListTask(this);
			albumListTask.execute(uSid, destUid, pageIndex, pageCount, hasInfo, dpi);
		} catch (Exception e) {
			new ModuleException(e).reportError("UserDetail_getPhotoList");
		}
	}
	
	/**
	 * Hook called before a request; empty by default.
	 */
	protected void onDataRequest(){
	}
	
	/**
	 * bind compact user profile info
	 */
	protected void bindResponse(PResponse response){
		
		// A null response leaves every view and the loading indicator as they were.
		if(response != null){
			// The profile is also handed to the host, which must be a NotificationView or the cast
			// throws ClassCastException.
			stranger = (ResponseObject.Stranger) response;
			((NotificationView)host).stranger= (ResponseObject.Stranger) response;
			if(requestType == 902){
				scrollView.finishRefresh();
			}else
				Prompt.dismissPopup();
			
			// Without a pLogo, the avatar keeps its previous image.
			if (stranger.pLogo != null)
				ImageLoader.getInstance().displayImage(stranger.pLogo, avatarImage, false);
			
			// Only 0 (male) and 1 (female) pick an icon. Any other value clears the icon.
			if(stranger.pSex == 0)
				sexIcon.setImageResource(R.drawable.male_icon);
			else if (stranger.pSex == 1)
				sexIcon.setImageResource(R.drawable.female_icon);
			else
				sexIcon.setImageBitmap(null);

			// VIP levels 1 to 3 pick an icon. Any other value leaves vipIcon unchanged, unlike
			// sexIcon, which is cleared.
			if (stranger.pVipId == 1)
				vipIcon.setImageResource(R.drawable.vip_icon1);
			else if (stranger.pVipId == 2)
				vipIcon.setImageResource(R.drawable.vip_icon2);
			else if (stranger.pVipId == 3)
				vipIcon.setImageResource(R.drawable.vip_icon3);
			
			// Only an empty mood shows the placeholder string; a null mood passes this check and
			// is set directly.
			if (!"".equals(stranger.pMood))
				moodText.setText(stranger.pMood);
			else
				moodText.setText(R.string.user_desc_empty);
			
			// Auth 0 sets a fixed hint, and 1 hides the hint and verify button and shows the auth
			// icon. Any other value changes nothing.
			if(stranger.pVideoAuth == 0){
				verifyHintText.setText("\u7167\u7247\u4ecd\u672a\u901a\u8fc7\u771f\u5b9e\u6027\u8ba4\u8bc1\uff01");
			}else if(stranger.pVideoAuth ==1){
				verifyHintText.setVisibility(View.GONE);
				verifyButton.setVisibility(View.GONE);
				videoAuthIcon.setVisibility(View.VISIBLE);
			}
			
			// The remaining fields are copied as given, with no placeholder for empty values.
			cityText.setText(stranger.pCity);
			ageText.setText(stranger.pAge);
			birthdayText.setText(stranger.sBirthDay);
			heightText.setText(stranger.sHeight);
			incomeText.setText(stranger.sIncome);
			likeText.setText(stranger.sLike);
			professionText.setText(stranger.sProfession);
			barText.setText(stranger.sBar);
			nameText.setText(stranger.pName);
			charmText.setText(stranger.pCharm);
		}	
	}
	
	/**
	 * Empty here, and no method of this class calls bindResponse, so binding depends on an
	 * override.
	 */
	@Override
	public void onResponse(PResponse response, int requestID) {
	
	}

	@Override
	public final void onStart() {
		// Each progress callback only dismisses the popup, unlike the list bases, which call
		// showToastAndHidePopup.
		Prompt.dismissPopup();
	}

	@Override
	public final void onFinish() {
		Prompt.dismissPopup();
	}

	@Override
	public final void onError() {
		Prompt.dismissPopup();
	}

	@Override
	public final void onCancel() {
		// Cancel hides the host's bottom bar, and retry shows it.
		host.hideBottomBar();
	}

	@Override
	public final void onRetry() {
		host.showBottomBar();
	}
}
