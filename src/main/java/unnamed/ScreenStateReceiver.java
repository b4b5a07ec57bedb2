/*
 * Forwards screen-on and screen-off broadcasts to the screenListener of the given ConnectionHelper
 * and ignores other actions. The package constructor ignores its byte argument and delegates to
 * the private one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕状态变化
 */
final class ScreenStateReceiver extends BroadcastReceiver {

  private String action = null;

    final ConnectionHelper monitor;

    private ScreenStateReceiver(ConnectionHelper p1) {
        super();
        this.monitor = p1;
    }

    ScreenStateReceiver(ConnectionHelper p1, byte p2) {
        this(p1);
    }

    public final void onReceive(Context context, Intent intent) {
        this.action = intent.getAction();
        if("android.intent.action.SCREEN_ON".equals(this.action)){
            this.monitor.screenListener.onScreenOn();
        }else if("android.intent.action.SCREEN_OFF".equals(this.action)){
        	this.monitor.screenListener.onScreenOff();
        }
    }
}
