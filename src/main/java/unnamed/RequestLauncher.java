package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Sends one HTTP request on its own thread and reports on the main thread: the reply body goes to
 * Callback.onMessage, a failure (no connection, timeout, status other than 200) to Callback.onFinish.
 */
public final class RequestLauncher {
    static final int TIMEOUT = 20000;

    public static void request(String url, ParamList params, Callback callback) {
        request(url, params, "GET", callback);
    }

    /** method "POST" sends the fields as a form; anything else sends them as the query of a GET. */
    public static void request(final String url, final ParamList params, final String method, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String body = null;
                try {
                    if ("POST".equalsIgnoreCase(method)) {
                        body = HttpUtils.postForm(url, params, TIMEOUT);
                    } else {
                        body = get(url, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String reply = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply != null) {
                            callback.onMessage(reply);
                        } else {
                            callback.onFinish();
                        }
                    }
                });
            }
        }.start();
    }

    // GET with the fields URL-encoded into the query; null unless the status is 200
    static String get(String url, ParamList params) throws Exception {
        String query = URLEncodedUtils.format(params, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(query.length() == 0 ? url : url + "?" + query).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return new String(HttpUtils.readStream(in), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
