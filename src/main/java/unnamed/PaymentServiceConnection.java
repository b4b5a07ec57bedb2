/*
 * ServiceConnection that stores the bound IAlixPay interface on the helper and clears it on
 * disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

final class PaymentServiceConnection implements ServiceConnection {
	final AlixPayHelper page;

	PaymentServiceConnection(AlixPayHelper page) {
		this.page = page;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Storing and notifying under the monitor of callerPid wakes one thread waiting on that
		// object for the binding.
		synchronized (page.callerPid) {
			page.alixPay = IAlixPay.Stub.asInterface(service);
			page.callerPid.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		page.alixPay = null;
	}
}
