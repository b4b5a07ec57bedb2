package unnamed;

import android.content.Context;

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
            String response = HttpUtils.postForm(title, fieldsValue, 10000);
            if (response == null) {
                // fall back to the other configured base URLs, skipping the first one
                String[] urls = PrefsStore.getInstance().getValue("config", "url", DiceGameApi.baseUrls).split(";");
                int size = urls.length;
                for (i = 1; i < size; ++i) {
                    // This changes the shared base URL for all later calls, not just this request.
                    DiceGameApi.baseUrl = urls[i];
                    DiceGameApi.refreshUrls();
                    response = HttpUtils.postForm(DiceGameApi.userUrl, fieldsValue, 10000);
                    if (response != null) {
                        jsonObject = new JSONObject(response);
                        return jsonObject;
                    }
                }
            }
            // If every URL fails, response stays null, parsing throws, and the method ends in the
            // null return below.
            return new JSONObject(response);
        } catch (ConnectTimeoutException ctex) {
            ctex.printStackTrace();
        } catch (SocketTimeoutException stex) {
            stex.printStackTrace();
            // i holds the fallback index that was reached when the timeout fired. At 2 a different
            // toast is shown than at any other index.
            if (i == 2) {
                Prompt.showShortToast(context, "网络异常，请稍候再试...");
            } else {
                Prompt.showShortToast(context, "网络异常，正在重试...");
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null on any failure, so callers must check for it.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
