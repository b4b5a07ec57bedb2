package unnamed;

import com.shengpay.smk.ICheckoutCallback;

/**
 * The callback SecurePayer registers with the checkout service while a payment runs.
 */
final class PayCheckoutCallback implements ICheckoutCallback {
    final SecurePayer payer;

    PayCheckoutCallback(SecurePayer payer) {
        this.payer = payer;
    }
}
