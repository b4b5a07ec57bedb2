package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.shengpay.smk.ICheckoutCallback;
import com.shengpay.smk.ISFTCheckout;

public final class SecurePayer {
    static String TAG = "MobileSecurePayer";
    Integer lock = 0;
    ISFTCheckout checkout = null;
    boolean paying = false;

    Activity activity = null;

    ServiceConnection connection = new CheckoutConnection(this);
    ICheckoutCallback callback = new PayCheckoutCallback(this);

    /**
     * Pay for the order.
     *
     * @param payInfo   The order info passed to the checkout service.
     * @param handler   The Handler to be notified with the result of the pay,
     *                  that is, the Message.what is set to 1.
     * @param activity  The activity whose application context binds the service.
     * @return Return false if a payment is already in progress; otherwise return true.
     */
    public final boolean pay(final String payInfo, final Handler handler,
                       final Activity activity) {
        boolean isPaying = true;

        if (paying) {
            isPaying = false;
        } else {
            paying = true;
            this.activity = activity;

            if (checkout == null) {
                Intent service = new Intent(ISFTCheckout.class.getName());
                // Android 5+ binds services only by an explicit intent: the service's own package.
                service.setPackage(ISFTCheckout.class.getPackage().getName());
                this.activity.getApplicationContext().bindService(service, connection,
                        Context.BIND_AUTO_CREATE);
            }

            new Thread(new PayTask(this, payInfo, handler)).start();

        }

        return isPaying;
    }

}
