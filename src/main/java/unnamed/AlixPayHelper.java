package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IAlixPayCallback;

/**
 * Binds the Alipay payment service and runs one payment at a time on a PayRunnable thread; the twin of
 * SecurePayer for ShengPay.
 */
public final class AlixPayHelper {
    static String TAG = "AlixPayHelper";
    // lock that PayRunnable waits on until PaymentServiceConnection sets alixPay
    final Object callerPid = new Object();
    IAlixPay alixPay = null;
    boolean paying = false;

    Activity activity = null;

    ServiceConnection connection = new PaymentServiceConnection(this);
    IAlixPayCallback callback = new IAlixPayCallback() {
    };

    /**
     * Pay for the order.
     *
     * @param payData   The signed order info passed to the payment service.
     * @param handler   The Handler to be notified with the result of the pay, with Message.what 1.
     * @param activity  The activity whose application context binds the service.
     * @return Return false if a payment is already in progress; otherwise return true.
     */
    public final boolean pay(final String payData, final Handler handler, final Activity activity) {
        if (paying) {
            return false;
        }
        paying = true;
        this.activity = activity;
        if (alixPay == null) {
            Intent service = new Intent(IAlixPay.class.getName());
            // Android 5+ binds services only by an explicit intent: the service's own package.
            service.setPackage(IAlixPay.class.getPackage().getName());
            this.activity.getApplicationContext().bindService(service, connection, Context.BIND_AUTO_CREATE);
        }
        new Thread(new PayRunnable(this, payData, handler)).start();
        return true;
    }
}
