/*
 * Copies one stream into another in 1 KB chunks until end of input; any exception stops the copy
 * silently, and neither stream is closed.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 输入输出流处理帮助类
 */
public final class StreamUtils {

	/**
	 * 复制流，出错时静默结束
	 * @param in
	 * @param out
	 */
    public static void copyStream(InputStream in, OutputStream out){
  	  try {
  		  byte[] buffer = new byte[1024];
			for (;;) {
			  int count = in.read(buffer, 0, buffer.length);
			  if (count == -1)
			    break;
			  out.write(buffer, 0, count);
			}
		} catch (Exception e) {
		}
    }
}
