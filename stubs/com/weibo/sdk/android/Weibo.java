/*
 * Stand-in for the Sina Weibo sign-in SDK (com.weibo.sdk.android): a plain stand-in, not the real library.
 * It holds the app key and redirect address it is given, but opens no sign-in dialog: authorize() reports
 * onCancel() to the listener at once, so the app sees a cancelled Weibo sign-in.
 */
package com.weibo.sdk.android;

import android.content.Context;

public final class Weibo {
    /** Set by the app before signing in; the stand-in does not read it. */
    public static boolean isWifi = false;

    private static Weibo instance;

    String appKey;
    String redirectUrl;

    private Weibo() {
    }

    public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
        if (instance == null) {
            instance = new Weibo();
        }
        instance.appKey = appKey;
        instance.redirectUrl = redirectUrl;
        return instance;
    }

    public void authorize(Context context, WeiboAuthListener listener) {
        listener.onCancel();
    }
}
