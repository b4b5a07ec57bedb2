/*
 * Handles a tap on the Alipay option. It logs an analytics event and sets the page's pay mode to
 * 2. It then requests an order only if the stored seller id matches; otherwise it shows a toast.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.util.Prompt;
import com.umeng.analytics.MobclickAgent;

final class AlipayClickListener
  implements View.OnClickListener
{
  final PropPayPage page;

  AlipayClickListener(PropPayPage propPayPage)
  {
    page = propPayPage;
  }

  @Override
  public final void onClick(View v)
  {
    MobclickAgent.onEvent(page.hostActivity, "Alipay");
    page.payMode = 2;
    if ("YOUR_ALIPAY_SELLER_ID".equals(KeyValueStore.getInstance().getValue("seller", "id", "0")))
    {
      PropPayPage.requestOrder(page);
    }
    else
    {
      Prompt.showShortToast(page.hostActivity, "当前版本不能使用支付宝支付，请安装新版本或选择其他支付方式");
    }
  }
}
