/*
 * Shows up to eight entries of a video-auth list from the server as avatar images, plus a submit
 * button that opens page 3901. onCreate starts the list request and opens a popup, and onResponse
 * fills the avatars in list order, then closes the popup. onClick maps each avatar back to the
 * list entry at the same position and opens page 1100 for that entry's uid. The list is shared
 * state between onResponse and onClick, so clicks made before a reply find no data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

import java.util.List;

public final class VideoAuthListView extends BaseSubPage
  implements View.OnClickListener
{
  /**
   * Holds the NewVideoAuth entries from the last reply; it is null until onResponse runs, and
   * index i backs avatar i+1.
   */
  private List videoAuthList;
  private Button submitButton;
  /**
   * The eight avatar slots are fixed, so list entries after the eighth are never displayed or
   * clickable.
   */
  private ImageView avatar1;
  private ImageView avatar2;
  private ImageView avatar3;
  private ImageView avatar4;
  private ImageView avatar5;
  private ImageView avatar6;
  private ImageView avatar7;
  private ImageView avatar8;

  public VideoAuthListView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  public final View createView(LayoutInflater paramLayoutInflater)
  {
    // Every avatar and the submit button use this page as their click listener, and onClick tells
    // them apart by view id.
    View localView = paramLayoutInflater.inflate(R.layout.video_auth, null);
    this.submitButton = ((Button)localView.findViewById(R.id.video_auth_submit));
    this.avatar1 = ((ImageView)localView.findViewById(R.id.video_auth_avatar1));
    this.avatar2 = ((ImageView)localView.findViewById(R.id.video_auth_avatar2));
    this.avatar3 = ((ImageView)localView.findViewById(R.id.video_auth_avatar3));
    this.avatar4 = ((ImageView)localView.findViewById(R.id.video_auth_avatar4));
    this.avatar5 = ((ImageView)localView.findViewById(R.id.video_auth_avatar5));
    this.avatar6 = ((ImageView)localView.findViewById(R.id.video_auth_avatar6));
    this.avatar7 = ((ImageView)localView.findViewById(R.id.video_auth_avatar7));
    this.avatar8 = ((ImageView)localView.findViewById(R.id.video_auth_avatar8));
    this.avatar1.setOnClickListener(this);
    this.avatar2.setOnClickListener(this);
    this.avatar3.setOnClickListener(this);
    this.avatar4.setOnClickListener(this);
    this.avatar5.setOnClickListener(this);
    this.avatar6.setOnClickListener(this);
    this.avatar7.setOnClickListener(this);
    this.avatar8.setOnClickListener(this);
    this.submitButton.setOnClickListener(this);
    return localView;
  }

  public final void onCreate()
  {
    // Without network the request is skipped and no popup opens, so the avatars stay empty;
    // super.onCreate runs in both cases.
    if (GlobalApp.netStatus)
    {
      Prompt.showPopup(this.context, this.activity.getTopView(), null);
      String str = GlobalApp.uSid;
      // The session id read from GlobalApp at this moment is the request's only argument.
      new VideoAuthListRequest(this).execute(new String[] { str });
    }
    super.onCreate();
  }

  public final void onResponse(PResponse paramPResponse, int paramInt)
  {
    try
    {
      // A null response skips the images but still closes the popup.
      if (paramPResponse != null)
      {
        // Any reply that is not a NewVideoAuthList fails this cast and lands in the outer catch,
        // which reports the error and leaves the popup open.
        this.videoAuthList = ((ResponseObject.NewVideoAuthList)paramPResponse).mList;
        // This inner catch covers a short list: with five entries get(5) throws, avatars 1 to 5
        // keep their images, 6 to 8 stay blank, and the popup is still dismissed below.
        try
        {
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(0)).pLogo, this.avatar1, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(1)).pLogo, this.avatar2, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(2)).pLogo, this.avatar3, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(3)).pLogo, this.avatar4, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(4)).pLogo, this.avatar5, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(5)).pLogo, this.avatar6, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(6)).pLogo, this.avatar7, false);
          ImageLoader.getInstance().displayImage(((ResponseObject.NewVideoAuth)this.videoAuthList.get(7)).pLogo, this.avatar8, false);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
      Prompt.dismissPopup();
      return;
    }
    catch (Exception localException1)
    {
      new ModuleException(localException1).reportError("Complete");
    }
  }

  /**
   * An avatar click builds a Person carrying only the uid of the matching entry and opens page
   * 1100 with it; submit opens page 3901 with no argument.
   */
  public final void onClick(View paramView)
  {
    try
    {
      if (paramView.getId() == R.id.video_auth_submit)
      {
        openPage(3901, null, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar1)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        // Before a reply videoAuthList is null, and clicking avatar 6 with five entries is out of
        // range; both throw into the catch, so the click does nothing.
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(0)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar2)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(1)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar3)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(2)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar4)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(3)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar5)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(4)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar6)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(5)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar7)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(6)).pUid;
        openPage(1100, localPerson, false);
      }
      else if (paramView.getId() == R.id.video_auth_avatar8)
      {
        ResponseObject.Person localPerson = new ResponseObject.Person();
        localPerson.pUid = ((ResponseObject.NewVideoAuth)this.videoAuthList.get(7)).pUid;
        openPage(1100, localPerson, false);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void onPause()
  {
    // Leaving the page hides the title bar, and onShow sets its buttons and title again.
    setTitleBarVisibility(View.GONE);
  }

  public final void onShow(Object paramObject)
  {
    // Only the left button is shown; each call to onShow wires it to goBack through a new
    // VideoAuthListBackListener.
    setLeftButtonVisibility(View.VISIBLE);
    setRightButtonVisibility(View.GONE);
    showTip(R.string.video_auth_title, this.context.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.context, MainActivity.retryLimit));
    setLeftButtonListener(new VideoAuthListBackListener(this));
    MainService.onMainPage = false;
  }

  /**
   * Set when field initializers run, which is after the BaseSubPage constructor returns, so it is
   * null if read during that constructor; afterwards it holds the activity field's value.
   */
  private Context context = this.activity;
}
