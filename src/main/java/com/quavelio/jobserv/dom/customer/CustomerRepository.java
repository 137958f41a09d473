package com.quavelio.jobserv.dom.customer;

import com.quavelio.jobserv.dom.person.Person;

import java.util.List;

import org.nakedobjects.applib.annotation.Named;

/**
 * Shown to users as "Customers"; the in-memory version scans every Customer on each lookup.
 */
@Named("Customers")
public interface CustomerRepository {

	/**
	 * Returns a new person with a customer role, both transient.
	 */
	Person newCustomer();

	Customer findById(
			@Named("Id")
			Integer id);

	List<Customer> findByName(
			@Named("Last Name")
			String lastName,
			@Named("First Name")
			String firstName);

}
