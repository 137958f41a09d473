/*
 * Repository contract for creating and finding agreements, shown to users as Agreements;
 * allAgreements is marked for exploration mode only.
 */
package com.quavelio.jobserv.dom.agreement;

import com.quavelio.jobserv.dom.customer.Customer;

import java.util.List;

import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;

@Named("Agreements")
public interface AgreementRepository {
	
	public Agreement newAgreement();
	
	public Agreement findById(final Integer ref);

	public List<Agreement> findByCustomer(final Customer customer);

	public List<Agreement> findByCustomerUnassigned();

	@Exploration
	public List<Agreement> allAgreements();
	
}
