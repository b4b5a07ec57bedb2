/*
 * Static HTTP helpers: a form POST that returns the body of a 200 response, an image GET that
 * returns null on IO errors, a stream reader it uses, and two builders that render a form as a
 * query-string URL for logs. postForm rethrows failures without declaring checked exceptions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtils {


    // 提交表单
    public static String postForm(String url, List<? extends NameValuePair> form, int timeout) {
        try {
            // 显示访问地址
            Log.i("TAG", ":" + url);
            String response = null;
            BasicHttpParams httpParams = new BasicHttpParams();
            // The same timeout, in milliseconds, bounds both connecting and waiting for data.
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            HttpPost post = new HttpPost(url);
            try {
                //创建字符集编码
                post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
                HttpClient client = new DefaultHttpClient(httpParams);
                //请求Http
                HttpResponse r = client.execute(post);
                Log.i("TAG", ":" + r.getStatusLine().getStatusCode());
                // Only a 200 status yields a body; any other status leaves response null, and null
                // is returned.
                if (r.getStatusLine().getStatusCode() == 200) {
                    response = EntityUtils.toString(r.getEntity(), "UTF-8");
                    Log.i("TAG", ":" + response);
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                throw e;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Aborting in finally releases the request whether it succeeded or threw.
                post.abort();
            }
            return response;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // download网络图片
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream inStream = null;
        try {
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);//30 seconds
            // Connecting may take 30 seconds, but each read waits at most 5.
            conn.setReadTimeout(5000);
            inStream = conn.getInputStream();
            byte[] data = readStream(inStream);
            bitmap = ImageUtils.decodeBitmapFromBytes(data);
            inStream.close();
            conn.disconnect();
        } catch (IOException e) {
            // An IOException can also come from close after decoding; a bitmap already made is
            // recycled, so every IO failure returns null.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            e.printStackTrace();
            bitmap = null;
        } finally {
            IoUtils.closeQuietly(inStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads 1024-byte chunks until read returns -1, holding the whole body in memory.
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    // 拼接带参数的访问地址，方便问题跟踪
    public static String buildUrl(String url, List<? extends NameValuePair> form) {
        String src_url = url + "?";
        for (int i = 0; i < form.size(); i++) {
            src_url += form.get(i).getName() + "=" + form.get(i).getValue() + "&";
        }
        src_url = src_url.substring(0, src_url.length() - 1);
        return src_url;
    }

    // 拼接访问地址，不包含sid参数
    public static String buildUrlWithoutSid(String url, List<? extends NameValuePair> form) {
        String src_url = url + "?";
        for (int i = 0; i < form.size(); i++) {
            // Pairs named exactly "sid" are skipped; if every pair is sid, the trim below removes
            // the lone '?'.
            if (!form.get(i).getName().equals("sid"))
                src_url += form.get(i).getName() + "=" + form.get(i).getValue() + "&";
        }
        src_url = src_url.substring(0, src_url.length() - 1);

        Log.e("TAG", ":" + src_url);

        return src_url;
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
