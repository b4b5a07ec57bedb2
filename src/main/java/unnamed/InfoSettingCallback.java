/*
 * Handles replies to info-setting requests for a page controller, and opens pages with this
 * callback attached. onResponse branches on request code: for 100052 and 100028 a success drops
 * the cached entry "user_" plus the current user's pUid and goes back. The loading popup is
 * dismissed after every response. All other callback methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.asynctast.SaveInfoSettingAsyncTaskHelper$1;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;

public final class InfoSettingCallback
  implements RequestCallback
{
  public Context context;
  public PageController requestManager;

  public InfoSettingCallback(Context context, PageController pageController)
  {
    this.context = context;
    this.requestManager = pageController;
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onError()
  {
  }

  @Override
  public final void onFinish()
  {
  }

  @Override
  public final void onRetry()
  {
  }

  @Override
  public final void onResponse(PResponse response, int requestCode)
  {
    if (requestCode == 100052)
    {
      // For 100052 only Code 1 counts as success, but the server message is shown as a toast
      // whatever the code.
      if (response.Code == 1)
      {
        CacheManager2.getInstance().remove("user_" + GlobalApp.getMyself().pUid);
        this.requestManager.goBack();
      }
      Prompt.showShortToast(this.context, response.message);
    }
    else if (requestCode == 100028)
    {
      // For 100028 any positive Code counts as success. -6 shows a fixed message that the username
      // cannot be changed to the system-assigned format; other codes show nothing.
      if (response.Code > 0)
      {
        CacheManager2.getInstance().remove("user_" + GlobalApp.getMyself().pUid);
        this.requestManager.goBack();
      }
      if (response.Code == -6)
        Toast.makeText(this.context, "用户名不能修改为系统分配的格式", Toast.LENGTH_SHORT).show();
    }
    Prompt.dismissPopup();
  }

  @Override
  public final void onStart()
  {
  }

  /**
   * Wraps this object in a serializable helper stored under "callback" in the bundle, so the
   * opened page can report back. The bundle is changed in place, so it must not be null.
   */
  public final void sendRequest(int requestCode, Bundle bundle)
  {
    SaveInfoSettingAsyncTaskHelper$1 callback = new SaveInfoSettingAsyncTaskHelper$1(this);
    bundle.putSerializable("callback", callback);
    this.requestManager.openPage(requestCode, bundle, false);
  }
}
