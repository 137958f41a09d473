/*
 * Customer repository extended with an action that opens a fresh CustomerTakeOn form.
 */
package com.quavelio.jobserv.dom.application;

import com.quavelio.jobserv.dom.customer.CustomerRepository;

import org.nakedobjects.applib.annotation.Named;

@Named("Customers")
public interface CustomerApplicationRepository extends CustomerRepository {
	
	public CustomerTakeOn takeOnCustomer();

}
