/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): a plain stand-in, not the real library.
 * It offers only the calls the app makes (onResume/onPause of an activity, onEvent, onEventBegin/onEventEnd)
 * and records nothing: every call is a no-op, so no usage data leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventBegin(Context context, String eventId) {
    }

    public static void onEventEnd(Context context, String eventId) {
    }
}
