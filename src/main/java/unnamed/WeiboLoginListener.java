/*
 * Receives the outcome of the Weibo authorization dialog. On success it stores the token, its
 * expiry time and the uid in the preference file that WeiboPrefs reads. It then either fetches the
 * user profile in mode 1 or sends a bind request with the current session id in mode 2. Cancel and
 * both error paths show a toast and close the popup.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class WeiboLoginListener
  implements WeiboAuthListener
{
  final WeiboLogin owner;

  public WeiboLoginListener(WeiboLogin paramWeiboLogin)
  {
    this.owner = paramWeiboLogin;
  }

  public final void onCancel()
  {
    Toast.makeText(this.owner.context, "已取消新浪微博认证", Toast.LENGTH_LONG).show();
    Prompt.dismissPopup();
  }

  public final void onComplete(Bundle paramBundle)
  {
    String str1 = paramBundle.getString("access_token");
    String str2 = paramBundle.getString("expires_in");
    // expires_in is a lifetime in seconds, given as a string; the token built from it is checked
    // before anything is stored.
    WeiboLogin.accessToken = new Oauth2AccessToken(str1, str2);
    if (WeiboLogin.accessToken.isSessionValid())
    {
      // The absolute expiry time is formatted only for the log line.
      String str3 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(WeiboLogin.accessToken.getExpiresTime()));
      System.out.println("认证成功: \r\n" + "expires_in: " + str2 + "\r\n" + "有效期：" + str3);
      Context localContext = this.owner.context;
      Oauth2AccessToken localOauth2AccessToken1 = WeiboLogin.accessToken;
      SharedPreferences localSharedPreferences1 = localContext.getSharedPreferences("com_weibo_sdk_android", 32768);
      SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
      localEditor1.putString("token", localOauth2AccessToken1.getToken());
      localEditor1.putLong("expiresTime", localOauth2AccessToken1.getExpiresTime());
      localEditor1.commit();
      // The uid must be written before either branch below, because fetchUserInfo and the bind
      // request both read it back through WeiboPrefs.getUid.
      String str4 = paramBundle.getString("uid");
      SharedPreferences.Editor localEditor2 = localContext.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
      localEditor2.putString("uid", str4);
      localEditor2.commit();
      // A mode other than 1 or 2 stores the data and sends nothing.
      if (this.owner.loginMode == 1)
        this.owner.fetchUserInfo();
    }
    else
    {
      // An invalid session leaves the stored preferences untouched, but the static token has
      // already been replaced with this invalid one.
      return;
    }
    // Reached only with a valid session, since the else branch returns; the reply to this bind
    // request goes to BindResultCallback.
    if (this.owner.loginMode == 2)
    {
      WeiboLogin localWeiboLogin = this.owner;
      Prompt.showPopup(localWeiboLogin.context, localWeiboLogin.parentPage.activity.getTopView(), null);
      ParamList localParamList = new ParamList();
      String str5 = WeiboPrefs.getUid(localWeiboLogin.context);
      String str6 = GlobalApp.uSid;
      localParamList.add("type", "open_bind");
      localParamList.add("sid", str6);
      localParamList.add("kind", "1");
      localParamList.add("key", str5);
      localParamList.add("access_token", WeiboLogin.accessToken.getToken());
      RequestLauncher.request(DiceGameApi.userUrl, localParamList, "POST", new BindResultCallback(localWeiboLogin));
    }
  }

  public final void onError(WeiboDialogError paramWeiboDialogError)
  {
    Toast.makeText(this.owner.context, "新浪微博认证失败", Toast.LENGTH_LONG).show();
    Prompt.dismissPopup();
  }

  /**
   * SDK exceptions get the same failure toast as dialog errors.
   */
  public final void onWeiboException(WeiboException paramWeiboException)
  {
    Toast.makeText(this.owner.context, "新浪微博认证失败", Toast.LENGTH_LONG).show();
    Prompt.dismissPopup();
  }
}
