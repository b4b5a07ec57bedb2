/*
 * Takes the session id from the server's open_login reply and stores it in GlobalApp.uSid. When
 * the network check passes, it starts the next login request on a new thread, with a LoginHandler2
 * bound to the same WeiboLogin.
 */
package unnamed;

import android.text.TextUtils;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import org.json.JSONException;
import org.json.JSONObject;

final class UserSidCallback
  implements Callback
{
  final WeiboLogin owner;

  UserSidCallback(WeiboLogin paramWeiboLogin)
  {
    this.owner = paramWeiboLogin;
  }

  public final void onFinish()
  {
    Prompt.showToastAndHidePopup(this.owner.context);
    Prompt.dismissPopup();
  }

  public final void onMessage(String paramString)
  {
    WeiboLogin localWeiboLogin = this.owner;
    try
    {
      String str = ((ResponseObject.UserSid)new ResponseObject.UserSid().paser(new JSONObject(paramString))).uSid;
      // A missing or empty id leaves GlobalApp.uSid unchanged and starts nothing.
      if (!TextUtils.isEmpty(str))
      {
        GlobalApp.uSid = str;
        if (GlobalApp.getGlobalApp().chickNet())
          new RequestThread(1, str, new LoginHandler2(localWeiboLogin)).start();
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
