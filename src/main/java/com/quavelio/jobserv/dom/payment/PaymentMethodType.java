/*
 * Reference data that names one PaymentMethod subclass by its fully qualified class name and turns
 * that name into a Class on request. Customer.newPaymentMethod uses the result to create a method
 * of that kind.
 */
package com.quavelio.jobserv.dom.payment;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Bounded;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.Immutable;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.When;

/**
 * Reference data naming one PaymentMethod subclass by its fully qualified class name.
 */
@Bounded
@Immutable(When.ONCE_PERSISTED)
public class PaymentMethodType extends AbstractDomainObject {

    /**
     * The title goes through the class lookup, so an unknown class name makes the title throw as
     * well.
     */
    public String title() {
        return paymentMethodSubclass().getSimpleName();
    }

    private String fullyQualifiedClassName;

    @MemberOrder(sequence = "1")
    public String getFullyQualifiedClassName() {
        return fullyQualifiedClassName;
    }

    public void setFullyQualifiedClassName(final String fullyQualifiedClassName) {
        this.fullyQualifiedClassName = fullyQualifiedClassName;
    }

    @Hidden
    @SuppressWarnings("unchecked")
    public Class<? extends PaymentMethod> paymentMethodSubclass() {
        // Class.forName runs on every call. An unknown name becomes an unchecked RuntimeException,
        // so callers need no checked exception handling.
        try {
            return (Class<? extends PaymentMethod>) Class.forName(getFullyQualifiedClassName());
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException("No such payment method type");
        }
    }
}
