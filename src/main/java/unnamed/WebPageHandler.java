/*
 * Handler given to WebPageView's JavaScript bridge so that page scripts can toggle the loading
 * popup over the activity's top view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.util.Prompt;

final class WebPageHandler extends Handler
{
  final WebPageView webPageOwner;

  WebPageHandler(WebPageView paramWebPageView)
  {
    this.webPageOwner = paramWebPageView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // Message 0 shows the popup, message 1 dismisses it.
    if (!Thread.currentThread().isInterrupted())
      switch (paramMessage.what)
      {
      case 0:
        Prompt.showPopup(this.webPageOwner.hostActivity, this.webPageOwner.activity.getTopView(), null);
        break;
      case 1:
        Prompt.dismissPopup();
        break;
      default:
        break;
      }
    // super.handleMessage still runs for every message, including those skipped because the
    // current thread was interrupted.
    super.handleMessage(paramMessage);
  }
}
