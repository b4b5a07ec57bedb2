/*
 * Runs one payment off the main thread: waits on the payer's lock until the checkout service is
 * bound, registers the callback, submits the order, unregisters, and posts the result string, or
 * the exception text, to the handler with what = 1. The paying flag is cleared before posting, and
 * the service is unbound on every exit.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PayTask implements Runnable {
    final SecurePayer payer;
    final String orderInfo;
    final int resultCode;
    final Handler handler;
    PayTask(SecurePayer securePayer, String orderInfo,Handler handler) {
        this.payer = securePayer;
        this.orderInfo = orderInfo;
        this.resultCode = 1;
        this.handler =handler;
    }
    @Override
    public final void run() { Message message = new Message();
        try {
            // Wait until the service is connected
            synchronized ( this.payer.lock) {
                // Checking under the lock means a connection made before this point needs no wait,
                // and one made later is seen through notify.
                if ( this.payer.checkout == null){
                     this.payer.lock.wait();
                }
            }

            // Do the secure pay
             this.payer.checkout.registerCallback( this.payer.callback);
            String resultString = this.payer.checkout.payOrder(this.orderInfo);
            String tag = SecurePayer.TAG;
            String afterPay = "After Pay: " + resultString;
             this.payer.checkout
                    .unregisterCallback( this.payer.callback);
             this.payer.paying = false;
            message.what = resultCode;
            message.obj = resultString;

             handler.sendMessage(message);
        } catch (Exception ex) {
            ex.printStackTrace();
             this.payer.paying = false;
            message.what = resultCode;
            message.obj = ex.toString();
            handler.sendMessage(message);
        } finally {
             this.payer.activity.getApplicationContext().unbindService(this.payer.connection);
        }
    }
}
