/*
 * Stand-in for the Sina Weibo sign-in SDK (com.weibo.sdk.android): the listener the app hands to
 * Weibo.authorize(). The stand-in Weibo only ever calls onCancel().
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onError(WeiboDialogError error);

    void onWeiboException(WeiboException exception);
}
