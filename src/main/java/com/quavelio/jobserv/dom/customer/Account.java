/*
 * A payment method that adds an integer balance and limit, shown after the inherited name and
 * owner at member order 3 and 4.
 */
package com.quavelio.jobserv.dom.customer;

import com.quavelio.jobserv.dom.payment.PaymentMethod;

import org.nakedobjects.applib.annotation.MemberOrder;

public class Account extends PaymentMethod {

	private Integer balance;

	@MemberOrder(sequence = "3")
	public Integer getBalance() {
		return balance;
	}

	public void setBalance(final Integer balance) {
		this.balance = balance;
	}

	private Integer limit;

	@MemberOrder(sequence = "4")
	public Integer getLimit() {
		return limit;
	}

	public void setLimit(final Integer limit) {
		this.limit = limit;
	}
}
