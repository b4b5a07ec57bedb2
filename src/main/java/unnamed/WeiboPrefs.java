/*
 * Reads and clears the preference file where WeiboLoginListener stores the Weibo token, its expiry
 * time and the uid.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class WeiboPrefs
{
  public static void clearPrefs(Context paramContext)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("com_weibo_sdk_android", 32768);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    // Removes every key in that file, the token and the uid included.
    localEditor.clear();
    localEditor.commit();
  }

  public static String getUid(Context paramContext)
  {
    // Returns an empty string when no uid has been stored.
    return paramContext.getSharedPreferences("com_weibo_sdk_android", 32768).getString("uid", "");
  }
}
