/*
 * Back handler for the web page's right title button: any click calls goBack on the owning
 * WebPageView.
 */
package unnamed;

import android.view.View;

final class WebPageBackListener
  implements View.OnClickListener
{
  final WebPageView webPageOwner;

  WebPageBackListener(WebPageView paramWebPageView)
  {
    this.webPageOwner = paramWebPageView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.webPageOwner.goBack();
  }
}
