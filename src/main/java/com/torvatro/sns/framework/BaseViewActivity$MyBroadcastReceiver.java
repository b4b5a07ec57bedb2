/*
 * Routes update broadcasts to its BaseViewActivity by the integer extra "where": 1 calls onUpdate,
 * 2 passes the serializable "args" extra to dispatchToViews, and 3 calls onPrepareUpdate before
 * dispatching. A missing extra reads as 0 and, like any other value, is ignored.
 */
package com.torvatro.sns.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class BaseViewActivity$MyBroadcastReceiver extends BroadcastReceiver {
    final BaseViewActivity activity;

    protected BaseViewActivity$MyBroadcastReceiver(BaseViewActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        int where = intent.getIntExtra("where", 0);
        Serializable info = intent.getSerializableExtra("args");
        if (where == 2) {
            this.activity.dispatchToViews(info);
        } else if (where == 1) {
            this.activity.onUpdate();
        } else if (where == 3) {
            this.activity.onPrepareUpdate();
            this.activity.dispatchToViews(info);
        }

    }
}
