/*
 * Receives the Weibo user-profile reply requested by WeiboLogin.fetchUserInfo and forwards it to
 * the game server as an open_login POST. The request also carries the stored Weibo uid, the access
 * token and device details, and its reply goes to UserSidCallback, which continues the login.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.torvatro.sns.dicegame.util.Prompt;

final class OpenLoginCallback
  implements Callback
{
  final WeiboLogin owner;

  OpenLoginCallback(WeiboLogin paramWeiboLogin)
  {
    this.owner = paramWeiboLogin;
  }

  public final void onFinish()
  {
    Toast.makeText(this.owner.context, "暂时无法登录新浪微博", Toast.LENGTH_SHORT).show();
    Prompt.dismissPopup();
  }

  public final void onMessage(String paramString)
  {
    // An empty reply sends nothing, and this method closes no popup in that case.
    if (!TextUtils.isEmpty(paramString))
    {
      WeiboLogin localWeiboLogin = this.owner;
      ParamList localParamList = new ParamList();
      String str1 = WeiboPrefs.getUid(localWeiboLogin.context);
      // The brand and model are joined by an underscore, for example brand_model.
      String str2 = Build.BRAND + "_" + Build.MODEL;
      String str3 = DeviceInfo.getChannel(localWeiboLogin.context);
      String str4 = DeviceInfo.getDeviceId(localWeiboLogin.context);
      String str5 = "" + DeviceInfo.getVersionCode(localWeiboLogin.context);
      localParamList.add("key", str1);
      localParamList.add("type", "open_login");
      localParamList.add("kind", "1");
      // Reads the static token set in WeiboLoginListener.onComplete, so that callback must have
      // run first.
      localParamList.add("token", WeiboLogin.accessToken.getToken());
      // The whole raw reply body is Base64-encoded, with the bytes taken in the platform's default
      // charset.
      localParamList.add("data", Base64.encodeToString(paramString.getBytes(), 0));
      localParamList.add("imei", str4);
      localParamList.add("version", str5);
      localParamList.add("platform", str2);
      localParamList.add("channel", str3);
      RequestLauncher.request(DiceGameApi.userUrl, localParamList, "POST", new UserSidCallback(localWeiboLogin));
    }
  }
}
