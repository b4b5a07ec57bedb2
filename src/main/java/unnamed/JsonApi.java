package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvatro.sns.dicegame.util.Prompt;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonApi
{
    /**
     * This is static, so every constructor call resets the count shared by all users.
     */
    public static int retryCount = 0;

    public JsonApi()
    {
        retryCount = 0;
    }

    /**
     * Any failure is rethrown unwrapped and unchecked, including checked exceptions from postForm
     * or from JSON parsing.
     */
    public static JSONObject requestJson(String url, List fieldValueList)
    {
        try {
            return new JSONObject(HttpUtils.postForm(url, fieldValueList, 10000));
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static JSONObject requestJsonWithRetry(Context context, String title, List fieldsValue)
    {
        int i = 0;
        try {
            JSONObject jsonObject;
            HttpUtils.buildUrl(title, fieldsValue);
            String response = postOrNull(title, fieldsValue);
            if (response == null) {
                // fall back to the other configured base URLs, skipping the first one
                String[] urls = KeyValueStore.getInstance().getValue("config", "url", DiceGameApi.baseUrls).split(";");
                int size = urls.length;
                for (i = 1; i < size; ++i) {
                    // This changes the shared base URL for all later calls, not just this request.
                    DiceGameApi.baseUrl = urls[i];
                    DiceGameApi.refreshUrls();
                    response = postOrNull(DiceGameApi.userUrl, fieldsValue);
                    if (response != null) {
                        jsonObject = new JSONObject(response);
                        return jsonObject;
                    }
                }
            }
            // If every URL fails, response stays null, parsing throws, and the method ends in the
            // null return below.
            return new JSONObject(response);
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        } catch (Exception stex) {
            stex.printStackTrace();
            // i holds the fallback index that was reached when the request failed (the list's length
            // once every base URL was tried). From 2 on the toast says to try later, below 2 that
            // it retries.
            if (i >= 2) {
                showToast(context, "网络异常，请稍候再试...");
            } else {
                showToast(context, "网络异常，正在重试...");
            }
        }

        // Null on any failure, so callers must check for it.
        return null;
    }

    /**
     * The reply, or null when the server gives none: not reachable, no answer within 10 s, or a
     * status other than 200.
     */
    private static String postOrNull(String url, List fieldsValue)
    {
        try {
            return HttpUtils.postForm(url, fieldsValue, 10000);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows the toast on the main thread, since the requests run on worker threads. */
    private static void showToast(final Context context, final String text)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Prompt.showShortToast(context, text);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
