/*
 * Stand-in for the ShengPay checkout service interface (com.shengpay.smk, an AIDL service the app binds to):
 * a plain stand-in, not the real service, and no money moves. Stub.asInterface() hands back a local stand-in
 * whatever binder it is given. Its payOrder() answers "unpaid": a JSON reply whose status is not "OK", unless
 * a test's own call chose another answer through Stub.setPayResult(). Nothing in the app sets it.
 */
package com.shengpay.smk;

import android.os.IBinder;
import android.os.RemoteException;

public interface ISFTCheckout {
    String payOrder(String orderJson) throws RemoteException;

    void registerCallback(ICheckoutCallback callback) throws RemoteException;

    void unregisterCallback(ICheckoutCallback callback) throws RemoteException;

    final class Stub {
        /** The answer of the stand-in: the payment was cancelled, nothing was paid. */
        public static final String UNPAID = "{\"status\":\"CANCEL\",\"msg\":\"支付已取消\"}";

        private static volatile String payResult = UNPAID;

        private Stub() {
        }

        /** For tests only: the next payOrder() calls answer result; null goes back to UNPAID. */
        public static void setPayResult(String result) {
            payResult = result == null ? UNPAID : result;
        }

        public static ISFTCheckout asInterface(IBinder binder) {
            return new StandIn();
        }

        private static final class StandIn implements ISFTCheckout {
            @Override
            public String payOrder(String orderJson) {
                return payResult;
            }

            @Override
            public void registerCallback(ICheckoutCallback callback) {
                // the stand-in never calls back
            }

            @Override
            public void unregisterCallback(ICheckoutCallback callback) {
            }
        }
    }
}
