/*
 * Stand-in for the ShengPay checkout SDK (com.shengpay.smk): a plain stand-in, not the real library.
 * detectSmkExist() tells whether the ShengPay checkout app is installed: false, unless a test's own call
 * set it with setSmkExist(). Nothing in the app sets it.
 */
package com.shengpay.smk;

import android.content.Context;

public final class SMKHelper {
    private static SMKHelper instance;
    private static volatile boolean smkExist = false;

    final Context context;

    private SMKHelper(Context context) {
        this.context = context;
    }

    public static synchronized SMKHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SMKHelper(context);
        }
        return instance;
    }

    /** For tests only. */
    public static void setSmkExist(boolean exist) {
        smkExist = exist;
    }

    public boolean detectSmkExist() {
        return smkExist;
    }
}
