package unnamed;

import android.content.Context;
import android.webkit.CookieSyncManager;

/**
 * Set-up the Weibo sign-in needs before it starts: the sign-in page is a web page, whose cookies
 * go through the CookieSyncManager.
 */
public final class WeiboUtil
{
  public static void init(Context context)
  {
    CookieSyncManager.createInstance(context);
  }
}
