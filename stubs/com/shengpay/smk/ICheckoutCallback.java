/*
 * Stand-in for the ShengPay checkout service (com.shengpay.smk): the callback the app registers with
 * ISFTCheckout around a payment. The stand-in service never calls back, so the type has no methods.
 */
package com.shengpay.smk;

public interface ICheckoutCallback {
}
