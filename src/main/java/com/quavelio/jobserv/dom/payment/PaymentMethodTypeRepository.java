/*
 * Hidden from users: finds the payment method type reference data by its fully qualified class
 * name.
 */
package com.quavelio.jobserv.dom.payment;

import org.nakedobjects.applib.annotation.Hidden;

@Hidden
public interface PaymentMethodTypeRepository {

    public PaymentMethodType findByClassName(final String fullyQualifiedClassName);

}
