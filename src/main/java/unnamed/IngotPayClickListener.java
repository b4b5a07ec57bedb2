/*
 * Handles a tap on the ingot pay button. After an analytics event and a passing network check, it
 * shows a busy popup and starts a PropBuyTask with the session id, prop id, count and owner uid.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

final class IngotPayClickListener
  implements View.OnClickListener
{
  final PropPayPage page;

  IngotPayClickListener(PropPayPage propPayPage)
  {
    page = propPayPage;
  }

  @Override
  public final void onClick(View v)
  {
    MobclickAgent.onEvent(page.hostActivity, "IngotPay");
    if (GlobalApp.getGlobalApp().chickNet()) {
      Prompt.showPopup(page.hostActivity, page.activity.getTopView(), page.getString2(R.string.data_dispose));
      String uSid = GlobalApp.uSid;
      // No pay mode is set here, unlike the Alipay and ShengPay listeners.
      new PropBuyTask(page).execute(new String[] { uSid, new StringBuilder().append(page.prop.pId).toString(), page.prop.pCount, page.prop.ownerProp.pUid });
    }
  }
}
