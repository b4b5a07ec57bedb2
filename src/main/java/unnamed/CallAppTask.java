/*
 * Runs one JavaScript-to-app call: when code is non-empty, it is parsed as an int and params as a
 * JSON object, and both go to a new JsCallHandler built from the JsCallApp's context and callback.
 */
package unnamed;

import android.text.TextUtils;

import com.torvatro.sns.dicegame.util.JsCallApp;

import org.json.JSONException;
import org.json.JSONObject;

// 执行Js对App的调用
public final class CallAppTask implements Runnable {
    final JsCallApp app;
    final String code;
    final String params;

    public CallAppTask(JsCallApp app, String code, String params) {
        this.app = app;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        System.out.println("callApp" + code + "---" + params);
        if (!TextUtils.isEmpty(code)) {
            JsCallHandler handler = new JsCallHandler(JsCallApp.getContext(app), JsCallApp.getCallback(app));
            // A code that is not a decimal integer throws NumberFormatException here.
            int iCode = Integer.valueOf(code);
            JSONObject json = null;
            try {
                json = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.dispatch(iCode, json);
        }
    }
}
