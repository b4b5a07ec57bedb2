package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen turning on and off (ScreenStateReceiver) and hands it to the callback set by
 * setCallback. release() stops watching.
 */
public final class ConnectionHelper {

	private final Context context;
	private ScreenStateReceiver receiver;
	MainCallback screenListener;

	public ConnectionHelper(Context context) {
		this.context = context;
		this.receiver = new ScreenStateReceiver(this, (byte) 0);
	}

	/**
	 * Registers for the screen broadcasts; they are sent only to receivers registered in code.
	 */
	public final void setCallback(MainCallback callback) {
		this.screenListener = callback;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		this.context.registerReceiver(this.receiver, filter);
	}

	public final void release() {
		if (this.screenListener != null) {
			this.context.unregisterReceiver(this.receiver);
			this.screenListener = null;
		}
	}
}
