package unnamed;

/**
 * Told when a payment (PayHelper: Alipay, PayHelper2: ShengPay) has gone through.
 */
public interface PayCallback {
    void onPaySuccess();
}
