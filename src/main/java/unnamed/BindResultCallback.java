/*
 * Handles the game server's reply to the account-bind request sent by
 * WeiboLoginListener.onComplete in mode 2. A result code of 1 refreshes the owner's
 * UserProfilePage when one is set, and the server's message is shown as a toast whatever the code.
 */
package unnamed;

import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import org.json.JSONException;
import org.json.JSONObject;

final class BindResultCallback
  implements Callback
{
  final WeiboLogin owner;

  BindResultCallback(WeiboLogin paramWeiboLogin)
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
      // Malformed JSON goes straight to the catch, which only prints the trace, so no toast
      // appears and this method leaves the popup open.
      ResponseObject.ResultCode localResultCode = (ResponseObject.ResultCode)new ResponseObject.ResultCode().paser(new JSONObject(paramString));
      if ((localResultCode.Code == 1) && (localWeiboLogin.callback != null))
        localWeiboLogin.callback.refresh();
      Toast.makeText(localWeiboLogin.context, localResultCode.message, Toast.LENGTH_SHORT).show();
      Prompt.dismissPopup();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
