/*
 * Stand-in for the Sina Weibo sign-in SDK (com.weibo.sdk.android): the error type of WeiboAuthListener.onError.
 * The stand-in never raises it.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
