/*
 * Handles a tap on the ShengPay option. It logs an analytics event, sets the page's pay mode to 3
 * and requests an order through PropPayPage.requestOrder, without a seller-id check.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ShengPayClickListener
  implements View.OnClickListener
{
  final PropPayPage page;

  ShengPayClickListener(PropPayPage propPayPage)
  {
    page = propPayPage;
  }

  @Override
  public final void onClick(View v)
  {
    MobclickAgent.onEvent(page.hostActivity, "ShengPay");
    page.payMode = 3;
    PropPayPage.requestOrder(page);
  }
}
