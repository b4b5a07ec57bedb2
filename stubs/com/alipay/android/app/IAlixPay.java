/*
 * Stand-in for the Alipay payment service interface (com.alipay.android.app, an AIDL service the app binds
 * to): a plain stand-in, not the real service, and no money moves. Stub.asInterface() hands back a local
 * stand-in whatever binder it is given. Its Pay() answers "unpaid": a result with resultStatus={6001}
 * (the user cancelled), unless a test's own call chose another answer through Stub.setPayResult().
 * Nothing in the app sets it.
 */
package com.alipay.android.app;

import android.os.IBinder;
import android.os.RemoteException;

public interface IAlixPay {
    String Pay(String orderInfo) throws RemoteException;

    void registerCallback(IAlixPayCallback callback) throws RemoteException;

    void unregisterCallback(IAlixPayCallback callback) throws RemoteException;

    final class Stub {
        /** The answer of the stand-in: the payment was cancelled, nothing was paid. */
        public static final String UNPAID = "resultStatus={6001};memo={};result={}";

        private static volatile String payResult = UNPAID;

        private Stub() {
        }

        /** For tests only: the next Pay() calls answer result; null goes back to UNPAID. */
        public static void setPayResult(String result) {
            payResult = result == null ? UNPAID : result;
        }

        public static IAlixPay asInterface(IBinder binder) {
            return new StandIn();
        }

        private static final class StandIn implements IAlixPay {
            @Override
            public String Pay(String orderInfo) {
                return payResult;
            }

            @Override
            public void registerCallback(IAlixPayCallback callback) {
                // the stand-in never calls back
            }

            @Override
            public void unregisterCallback(IAlixPayCallback callback) {
            }
        }
    }
}
