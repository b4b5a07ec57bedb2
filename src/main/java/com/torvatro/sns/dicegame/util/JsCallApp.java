package com.torvatro.sns.dicegame.util;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import unnamed.CallAppTask;
import unnamed.PageController;

public class JsCallApp {

    private Context context;
    private PageController callback;
    private Handler handler;

    public static Context getContext(JsCallApp app) {
        return app.context;
    }

    public static PageController getCallback(JsCallApp app) {
        return app.callback;
    }

    public JsCallApp(Context context, PageController callback, Handler handler) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Returns at once. CallAppTask runs later on the thread that owns the given Handler. Exposed to
     * the page's script as callapp.call(code, json).
     */
    @JavascriptInterface
    public void call(final String action, final String args) {
        handler.post(new CallAppTask(this, action, args));
    }
}
