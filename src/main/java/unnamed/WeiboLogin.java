/*
 * Holds the state of one Weibo sign-in: the context, the page whose top view hosts popups, and a
 * mode that WeiboLoginListener reads, where 1 fetches the user profile and 2 binds the account.
 */
package unnamed;

import android.content.Context;

import com.torvatro.sns.dicegame.util.Prompt;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

public final class WeiboLogin
{
  /**
   * Static and shared: WeiboLoginListener.onComplete writes it, and fetchUserInfo and
   * OpenLoginCallback dereference it, so it must be set before either runs.
   */
  public static Oauth2AccessToken accessToken;
  public UserProfilePage callback;
  public Context context;
  PageController parentPage;
  int loginMode;
  public Weibo weibo;

  public WeiboLogin(Context paramContext, PageController paramPageController, int paramInt)
  {
    this.context = paramContext;
    this.parentPage = paramPageController;
    this.weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com");
    this.loginMode = paramInt;
  }

  public final void fetchUserInfo()
  {
    Prompt.showPopup(this.context, this.parentPage.activity.getTopView(), null);
    ParamList localParamList = new ParamList();
    localParamList.add("uid", WeiboPrefs.getUid(this.context));
    localParamList.add("access_token", accessToken.getToken());
    // Requests the profile for the stored uid and token, and the reply goes to OpenLoginCallback.
    RequestLauncher.request("https://api.weibo.com/2/users/show.json", localParamList, new OpenLoginCallback(this));
  }
}
