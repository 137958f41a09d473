/*
 * Finds the stored PaymentMethodType whose class name equals the given one, using uniqueMatch from
 * the Naked Objects base class.
 */
package com.quavelio.jobserv.inmemory.payment;

import com.quavelio.jobserv.dom.payment.PaymentMethodType;
import com.quavelio.jobserv.dom.payment.PaymentMethodTypeRepository;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;

public class PaymentMethodTypeRepositoryInMemory extends AbstractFactoryAndRepository implements PaymentMethodTypeRepository {

	public PaymentMethodType findByClassName(final String fullyQualifiedClassName) {
		return uniqueMatch(PaymentMethodType.class, new Filter<PaymentMethodType>() {
			public boolean accept(PaymentMethodType paymentMethodType) {
				// Equality is tested on the stored name, so each stored type needs a non-null
				// name, and a null argument matches nothing.
				return paymentMethodType.getFullyQualifiedClassName().equals(fullyQualifiedClassName);
			}
		});
	}

	
}
