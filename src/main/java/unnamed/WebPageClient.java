package unnamed;

import android.graphics.Bitmap;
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
    paramWebView.loadUrl(paramString);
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
