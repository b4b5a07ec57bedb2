/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex digits; each byte below
 * 16 gets a leading zero so every byte takes two characters.
 */
package unnamed;

import java.security.MessageDigest;

public final class Md5Utils
{
  public static String md5(String str)
  {
    StringBuffer buffer= null;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(str.getBytes("UTF-8"));
      byte[] bytes = digest.digest();
       buffer = new StringBuffer(2 * bytes.length);
      for (int i = 0; i < bytes.length; i++)
      {
        if ((0xFF & bytes[i]) < 16)
          buffer.append("0");
        buffer.append(Long.toHexString(0xFF & bytes[i]));
      }
    }
    catch (Exception e) {e.printStackTrace();}
    return buffer.toString();
  }
}
