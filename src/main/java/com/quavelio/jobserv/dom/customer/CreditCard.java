/*
 * A payment method that holds a card number and an expiry date as plain text, shown after the
 * inherited name and owner.
 */
package com.quavelio.jobserv.dom.customer;

import com.quavelio.jobserv.dom.payment.PaymentMethod;

import org.nakedobjects.applib.annotation.MemberOrder;

public class CreditCard extends PaymentMethod {

	private String cardNumber;

	@MemberOrder(sequence = "3")
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(final String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Kept as free text; this class applies no format of its own to it.
	 */
	private String expiryDate;

	@MemberOrder(sequence = "4")
	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(final String expiryDate) {
		this.expiryDate = expiryDate;
	}
}
