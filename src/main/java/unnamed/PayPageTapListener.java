/*
 * Handles a tap on the page's right title-bar button, which PropPayPage.onShow installs, by
 * sending the page back.
 */
package unnamed;

import android.view.View;

final class PayPageTapListener
  implements View.OnClickListener
{
  final PropPayPage page;

  PayPageTapListener(PropPayPage propPayPage)
  {
    page = propPayPage;
  }

  @Override
  public final void onClick(View v)
  {
    page.goBack();
  }
}
