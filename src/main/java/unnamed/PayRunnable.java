/*
 * Runs one payment on a worker thread against the service held by AlixPayHelper. It waits until
 * alixPay is set, registers the callback, calls Pay with payData, then unregisters, unbinds the
 * service and clears paying. The result string, or on failure the exception text, reaches the
 * handler in a message with what = 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PayRunnable implements Runnable {
    final AlixPayHelper outer;
    final String payData;
    final int what;
    final Handler handler;

    PayRunnable(AlixPayHelper outer, String payData, Handler handler) {
        this.outer = outer;
        this.payData = payData;
        this.what = 1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            synchronized (outer.callerPid) {
                if (outer.alixPay == null) {
                    // This waits only while alixPay is null, and blocks until another thread calls
                    // notify on callerPid.
                    outer.callerPid.wait();
                }
            }
            outer.alixPay.registerCallback(outer.callback);
            String result = outer.alixPay.Pay(payData);
            String tag = AlixPayHelper.TAG;
            String log = "After Pay: " + result;
            outer.paying = false;
            outer.alixPay.unregisterCallback(outer.callback);
            outer.activity.getApplicationContext().unbindService(outer.connection);
            Message message = new Message();
            message.what = what;
            message.obj = result;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            outer.paying = false;
            try {
                // Unbinding has its own try so that a failure here still lets the error message
                // reach the handler.
                outer.activity.getApplicationContext().unbindService(outer.connection);
            } catch (Exception unbindError) {
                unbindError.printStackTrace();
            }
            Message message = new Message();
            message.what = what;
            message.obj = e.toString();
            handler.sendMessage(message);
        }
    }
}
