/*
 * A payment method kind that adds nothing to the inherited name and owner.
 */
package com.quavelio.jobserv.dom.customer;

import com.quavelio.jobserv.dom.payment.PaymentMethod;

public class Cash extends PaymentMethod {

}
