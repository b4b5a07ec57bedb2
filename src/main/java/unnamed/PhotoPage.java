/*
 * Photo rating screen that shows one photo at a time and lets the viewer score it, follow or
 * unfollow its owner, or open the owner's album or profile. onShow resets photoIndex to 1, and
 * createView wires every button to onClick and loads the first photo unless the viewer's pSex is
 * 2. Each score sends VoteScoreRequest, advances photoIndex and requests the next photo with
 * PhotoListRequest. onResponse fills the views from that list or applies a follow result.
 * followState ties the follow button's label to the request onClick sends and to how its result is
 * read.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class PhotoPage extends BaseSubPage
  implements View.OnClickListener
{
  private GlobalApp app;
  /**
   * 1-based index of the photo to request; reset in onShow and raised by one on every score tap.
   */
  private int photoIndex;
  private ImageView photoView;
  private Button followButton;
  private View actionLayout;
  private TextView infoView;
  private ImageView sexView;
  /**
   * 1 while the button offers follow, 2 while it offers unfollow; set only by showFollowButton and
   * showUnfollowButton.
   */
  private int followState;
  private ImageView videoView;
  /**
   * Photo on display; null until the first list response, and while it is null the album, follow
   * and profile buttons do nothing.
   */
  private ResponseObject.Photo photo = null;
  /**
   * Horizontal touch positions from the last down and up events, compared in onTouchEvent.
   */
  private int downX = 0;
  private int upX = 0;
  /**
   * Shadows the superclass field; the initializer runs after the superclass constructor, so it
   * takes that field's value at construction.
   */
  private Activity activity = super.activity;

  public PhotoPage(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  @Override
  public final void onPause()
  {
    MobclickAgent.onEventEnd(super.activity, "LookPhotos");
  }

  @Override
  public final void onShow(Object paramObject)
  {
    MobclickAgent.onEventBegin(super.activity, "LookPhotos");
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    showTip(R.string.photo_grade, this.activity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.activity, MainActivity.retryLimit));
    setRightButtonListener(new PhotoRetryListener(this));
    ((MainActivity)this.activity).peekHistory();
    this.app = GlobalApp.getGlobalApp();
    MainService.onMainPage = false;
    this.photoIndex = 1;
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.photo_detail, null);
    this.actionLayout = localView.findViewById(R.id.photo_action_layout);
    Button localButton1 = (Button)localView.findViewById(R.id.btn_album);
    Button localButton2 = (Button)localView.findViewById(R.id.btn_user_info);
    LinearLayout localLinearLayout1 = (LinearLayout)localView.findViewById(R.id.photo_info_bar);
    LinearLayout localLinearLayout2 = (LinearLayout)localView.findViewById(R.id.photo_score_bar);
    // Alpha 204 of 255 makes both bar backgrounds about 80% opaque.
    localLinearLayout1.getBackground().setAlpha(204);
    localLinearLayout2.getBackground().setAlpha(204);
    this.infoView = ((TextView)localView.findViewById(R.id.photo_info_text));
    this.sexView = ((ImageView)localView.findViewById(R.id.photo_sex_icon));
    this.followButton = ((Button)localView.findViewById(R.id.btn_follow));
    TextView localTextView1 = (TextView)localView.findViewById(R.id.score_5);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.score_6);
    TextView localTextView3 = (TextView)localView.findViewById(R.id.score_7);
    TextView localTextView4 = (TextView)localView.findViewById(R.id.score_8);
    TextView localTextView5 = (TextView)localView.findViewById(R.id.score_9);
    TextView localTextView6 = (TextView)localView.findViewById(R.id.score_10);
    this.photoView = ((ImageView)localView.findViewById(R.id.photo_image));
    this.videoView = ((ImageView)localView.findViewById(R.id.video_auth_icon));
    // All nine listeners are this class, and onClick tells them apart by view id.
    localButton1.setOnClickListener(this);
    localButton2.setOnClickListener(this);
    this.followButton.setOnClickListener(this);
    localTextView1.setOnClickListener(this);
    localTextView2.setOnClickListener(this);
    localTextView3.setOnClickListener(this);
    localTextView4.setOnClickListener(this);
    localTextView5.setOnClickListener(this);
    localTextView6.setOnClickListener(this);
    // Without a set gender no photos can be shown, so ask the user to set one first
    if (GlobalApp.getMyself().pSex == 2)
    {
      Activity localActivity = this.activity;
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(localActivity);
      localBuilder.setTitle("提示");
      localBuilder.setMessage("你好，这里仅展示异性照片，你还未设置性别哦，无法查看相片，赶快去设置吧。");
      localBuilder.setPositiveButton(R.string.gosetting, new SettingsDialogListener(localActivity));
      localBuilder.create().show();
    }
    else
    {
      loadPhotos();
    }
    return localView;
  }

  @Override
  public final void onStart2()
  {
    super.onStart2();
  }

  /**
   * Follow mode: label, icon and followState 1, so the next tap sends the follow request.
   */
  private void showFollowButton()
  {
    this.followButton.setText(R.string.focus);
    this.followState = 1;
    Drawable localDrawable = getDrawable2(R.drawable.focus_pic);
    // setCompoundDrawables draws nothing without explicit bounds, so the drawable's minimum size
    // is set first.
    localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
    this.followButton.setCompoundDrawables(localDrawable, null, null, null);
  }

  private void showUnfollowButton()
  {
    this.followButton.setText("取消关注");
    this.followState = 2;
    Drawable localDrawable = getDrawable2(R.drawable.focus_already_pic);
    localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
    this.followButton.setCompoundDrawables(localDrawable, null, null, null);
  }

  /**
   * Requests the entry at photoIndex with session id, photoIndex and "1", after showing the
   * loading popup; when chickNet() returns false nothing is sent.
   */
  private void loadPhotos()
  {
    if (this.app.chickNet())
    {
      Prompt.showPopup(this.activity, super.activity.getTopView(), null);
      String str = GlobalApp.uSid;
      new PhotoListRequest(this).execute(new String[] { str, this.photoIndex + "", "1" });
    }
  }

  /**
   * Votes for the displayed photo's pId with the given score string. The success toast is shown as
   * soon as the request starts, not from its result. Without a photo or network nothing is sent or
   * shown.
   */
  private void scorePhoto(String paramString)
  {
    if ((this.photo != null) && (this.app.chickNet()))
    {
      String str = GlobalApp.uSid;
      new VoteScoreRequest(this).execute(new String[] { str, this.photo.pId, paramString });
      Toast.makeText(this.activity, "评分成功", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onResponse(PResponse paramPResponse, int paramInt)
  {
    Exception localException;
    // 100021 carries the photo list; a failed cast to PhotoList falls through to the Complete
    // report at the end.
    if (paramInt == 100021)
    {
      try
      {
        List localList = ((ResponseObject.PhotoList)paramPResponse).mList;
        try
        {
          int i = localList.size();
          // Each entry overwrites photo and the views, so with several entries the last one stays
          // shown; an empty list skips the loop and leaves photo as it was.
          for (int j = 0; j < i; j++)
          {
            this.photo = ((ResponseObject.Photo)localList.get(j));
            Bitmap localBitmap = ImageLoader.getInstance().loadBitmap(this.photoView, this.photo.pPhoto_Large, new PhotoLoadCallback(this));
            // A bitmap returned at once is shown and the popup dismissed here; otherwise
            // PhotoLoadCallback does both when the load finishes.
            if (localBitmap != null)
            {
              this.photoView.setImageBitmap(localBitmap);
              Prompt.dismissPopup();
            }
            // pVideoAuth values other than 0 and 1 leave the icon as it was.
            if (this.photo.pVideoAuth == 0)
              this.videoView.setVisibility(View.GONE);
            else if (this.photo.pVideoAuth == 1)
              this.videoView.setVisibility(View.VISIBLE);
            int k = this.photo.pSex;
            String str1 = this.photo.pName;
            String str2 = this.photo.pAge;
            String str3 = this.photo.pCity;
            try
            {
              // An empty age shows the privacy string, and sex 1 gets the woman icon while any
              // other value gets the man icon. Failures here are reported with all four values and
              // do not stop the loop.
              if (TextUtils.isEmpty(str2))
                str2 = getString2(R.string.privacy);
              if (k == 1)
                this.sexView.setImageResource(R.drawable.woman_online_logo);
              else
                this.sexView.setImageResource(R.drawable.man_online_logo);
              this.infoView.setText(str1 + "\t" + str2 + "\t" + str3);
            }
            catch (Exception localException5)
            {
              new ModuleException(localException5).reportError("showUserInfo", new Object[] { Integer.valueOf(k), str1, str2, str3 });
            }
            // pFrendship 1 puts the button in unfollow mode, any other value in follow mode.
            if (this.photo.pFrendship == 1)
            {
              showUnfollowButton();
            }
            else
            {
              showFollowButton();
            }
          }
          // No follow or action controls on one's own photo
          if (this.photo.pUid.equals(GlobalApp.getMyself().pUid))
          {
            this.actionLayout.setVisibility(View.GONE);
            this.followButton.setVisibility(View.GONE);
            return;
          }
          // Both controls are shown again here, since an earlier own photo may have hidden them.
          this.actionLayout.setVisibility(View.VISIBLE);
          this.followButton.setVisibility(View.VISIBLE);
          return;
        }
        catch (Exception localException4)
        {
          // Any failure after the cast is reported with the list under addPhotoView.
          new ModuleException(localException4).reportError("addPhotoView", new Object[] { localList });
          return;
        }
      }
      catch (Exception localException3)
      {
        localException = localException3;
      }
    }
    else
    {
      // Only 100010 and 100011, the codes onClick gives FriendEditTask, get past here; every other
      // code, 100022 included, returns without action.
      if ((paramInt == 100022) || ((paramInt != 100010) && (paramInt != 100011)))
        return;
      try
      {
        // Re-enables the button that onClick disabled before sending.
        this.followButton.setEnabled(true);
        // The result is read against the current followState: in follow mode Code 1 switches to
        // unfollow mode while 0 and -2 only toast; in unfollow mode Code 1 switches back and -2
        // toasts. Other codes only dismiss the popup.
        if (this.followState == 1)
        {
          if (paramPResponse.Code == 1)
          {
            Toast.makeText(this.activity, "添加关注成功", Toast.LENGTH_SHORT).show();
            showUnfollowButton();
          }
          else if (paramPResponse.Code == 0)
          {
            Toast.makeText(this.activity, "已关注过此用户", Toast.LENGTH_SHORT).show();
          }
          else if (paramPResponse.Code == -2)
          {
            Toast.makeText(this.activity, "添加关注失败", Toast.LENGTH_SHORT).show();
          }
        }
        else if (this.followState == 2)
        {
          if (paramPResponse.Code == 1)
          {
            Toast.makeText(this.activity, "取消关注成功", Toast.LENGTH_SHORT).show();
            showFollowButton();
          }
          else if (paramPResponse.Code == -2)
          {
            Toast.makeText(this.activity, "取消关注失败", Toast.LENGTH_SHORT).show();
          }
        }
        Prompt.dismissPopup();
        return;
      }
      catch (Exception localException1)
      {
        try
        {
          // A failure while applying the follow result is reported as focusResultData; if that
          // report throws, control falls through to the Complete report.
          new ModuleException(localException1).reportError("focusResultData");
          return;
        }
        catch (Exception localException2)
        {
          localException = localException2;
        }
      }
    }
    new ModuleException(localException).reportError("Complete");
  }

  @Override
  public final boolean onTouchEvent(MotionEvent evt)
  {
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; only the x positions are kept.
    switch (evt.getAction())
    {
    case 0:
      this.downX = ((int)evt.getX());
      break;
    case 1:
      this.upX = ((int)evt.getX());
      // A horizontal swipe asks the user to rate the photo first
      if ((this.upX - this.downX <= 120) && (this.downX - this.upX <= 120))
        break;
      // Reached when the finger moved more than 120 pixels either way: down at 300 and up at 150
      // gives 150 and shows the prompt, while a move of exactly 120 does not. The wording depends
      // on the viewer's pSex: 0, 1 or any other value.
      Toast localToast;
      if (GlobalApp.getMyself().pSex == 0)
        localToast = Toast.makeText(this.activity, "帅哥，你还没给我打分呢...", Toast.LENGTH_SHORT);
      else if (GlobalApp.getMyself().pSex == 1)
        localToast = Toast.makeText(this.activity, "美女，先给我打个分好吗？", Toast.LENGTH_SHORT);
      else
        localToast = Toast.makeText(this.activity, "你好，先给我打个分好吗？", Toast.LENGTH_SHORT);
      localToast.setGravity(49, 0, 20);
      localToast.show();
      break;
    default:
      break;
    }
    // Every event is reported as consumed.
    return true;
  }

  @Override
  public final void onStart()
  {
    Prompt.showToastAndHidePopup(this.activity);
  }

  @Override
  public final void onFinish()
  {
    Prompt.showToastAndHidePopup(this.activity);
  }

  @Override
  public final void onError()
  {
    Prompt.showToastAndHidePopup(this.activity);
  }

  @Override
  public final void onClick(View paramView)
  {
    // Album, follow and profile buttons act only once a photo is loaded; score buttons work
    // regardless.
    if ((paramView.getId() == R.id.btn_album) && (this.photo != null))
    {
      MobclickAgent.onEvent(this.activity, "PDPhotosBtEvent");
      // Opens page 2001 with the owner's pUid as its argument.
      openPage(2001, this.photo.pUid, false);
    }
    else if ((paramView.getId() == R.id.btn_follow) && (this.photo != null))
    {
      MobclickAgent.onEvent(this.activity, "PDFocusBtEvent");
      if (this.app.chickNet())
      {
        // The button stays disabled until onResponse handles the result, so no second follow
        // request goes out meanwhile. followState picks the code given to FriendEditTask: 100010
        // in follow mode, 100011 in unfollow mode.
        this.followButton.setEnabled(false);
        String str = GlobalApp.uSid;
        if (this.followState == 1)
        {
          new FriendEditTask(this, 100010).execute(new String[] { str, this.photo.pUid });
        }
        else if (this.followState == 2)
        {
          new FriendEditTask(this, 100011).execute(new String[] { str, this.photo.pUid });
        }
      }
    }
    else if ((paramView.getId() == R.id.btn_user_info) && (this.photo != null))
    {
      MobclickAgent.onEvent(this.activity, "PDUserInfoBtEvent");
      openPage(1100, this.photo, false);
    }
    else if (paramView.getId() == R.id.score_5)
    {
      MobclickAgent.onEvent(this.activity, "gradefive");
      // Every score button does the same three steps: vote, advance photoIndex, load the next
      // photo. The vote reads photo before a new list can replace it, and photoIndex advances even
      // when nothing was sent, so a tap at index 3 moves on to 4 either way.
      scorePhoto("5");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if (paramView.getId() == R.id.score_6)
    {
      MobclickAgent.onEvent(this.activity, "gradesix");
      scorePhoto("6");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if (paramView.getId() == R.id.score_7)
    {
      MobclickAgent.onEvent(this.activity, "gradeseven");
      scorePhoto("7");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if (paramView.getId() == R.id.score_8)
    {
      MobclickAgent.onEvent(this.activity, "gradeeight");
      scorePhoto("8");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if (paramView.getId() == R.id.score_9)
    {
      MobclickAgent.onEvent(this.activity, "gradenine");
      scorePhoto("9");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if (paramView.getId() == R.id.score_10)
    {
      MobclickAgent.onEvent(this.activity, "gradeten");
      scorePhoto("10");
      this.photoIndex += 1;
      loadPhotos();
    }
    else if ((paramView.getId() == R.id.photo_comment_link) && (this.photo != null))
    {
      openPage(2004, this.photo.pId, false);
    }
  }
}
