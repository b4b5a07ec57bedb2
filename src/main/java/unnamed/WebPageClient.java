/*
 * Keeps same-host navigation inside WebPageView's WebView and sends links to other hosts to an
 * external app, while showing a loading popup from page start until the page finishes or fails.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvatro.sns.dicegame.util.Prompt;

final class WebPageClient extends WebViewClient
{
  final WebPageView webPageOwner;

  WebPageClient(WebPageView paramWebPageView)
  {
    this.webPageOwner = paramWebPageView;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    String currentUrl = paramWebView.getUrl();
    String targetHost = Uri.parse(paramString).getHost();
    // Hosts are compared case-insensitively, so a link whose host differs only in letter case
    // stays inside; while the WebView has no current URL yet, every link goes external.
    if (currentUrl != null && targetHost != null && targetHost.equalsIgnoreCase(Uri.parse(currentUrl).getHost()))
    {
      paramWebView.loadUrl(paramString);
      return true;
    }
    try
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString));
      // NEW_TASK allows the activity to start from a non-activity context; a URL that no app
      // handles is silently dropped.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      paramWebView.getContext().startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
    }
    // Returning true in every path means the WebView never loads a link by itself.
    return true;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    Prompt.dismissPopup();
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    Prompt.showPopup(this.webPageOwner.hostActivity, this.webPageOwner.activity.getTopView(), null);
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    Prompt.dismissPopup();
  }
}
