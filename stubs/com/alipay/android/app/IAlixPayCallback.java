/*
 * Stand-in for the Alipay payment service (com.alipay.android.app): the callback the app registers with
 * IAlixPay around a payment. The stand-in service never calls back, so the type has no methods.
 */
package com.alipay.android.app;

public interface IAlixPayCallback {
}
