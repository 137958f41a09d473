/*
 * Base for the payment method kinds: a name that doubles as the title, and a back reference to the
 * owner. The owner property is disabled for users. The owning side sets it, as
 * Customer.addToPaymentMethods does when it lists a method.
 */
package com.quavelio.jobserv.dom.payment;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * A way a customer pays; the kinds are subclasses, created through a PaymentMethodType.
 */
public abstract class PaymentMethod extends AbstractDomainObject {

	public String title() {
		return getName();
	}

	private String name;

	@MemberOrder(sequence = "1")
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	private PaymentMethodOwner owner;

	@Disabled
	@MemberOrder(sequence = "2")
	public PaymentMethodOwner getOwner() {
		return owner;
	}

	public void setOwner(final PaymentMethodOwner owner) {
		this.owner = owner;
	}
}
