/*
 * Receives the checkout service binding: on connect it stores the service interface on the payer
 * under the payer's lock and wakes a thread waiting there; on disconnect it clears that reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.shengpay.smk.ISFTCheckout;

final class CheckoutConnection implements ServiceConnection {
    final SecurePayer payer;
    CheckoutConnection(SecurePayer securePayer) {
        payer = securePayer;
    }
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (payer.lock) {
            payer.checkout = ISFTCheckout.Stub.asInterface(service);
            payer.lock.notify();
        }
    }
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        payer.checkout = null;
    }
}
