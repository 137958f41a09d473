package com.quavelio.jobserv.dom.payment;

/**
 * The owning side of a payment method.
 */
public interface PaymentMethodOwner {

}
