package com.quavelio.jobserv.inmemory.agreement;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.agreement.AgreementRepository;
import com.quavelio.jobserv.dom.application.IdRepository;
import com.quavelio.jobserv.dom.customer.Customer;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * In-memory agreement repository; every finder scans all Agreement instances held by the container.
 */
public class AgreementRepositoryInMemory extends AbstractFactoryAndRepository implements AgreementRepository {

	/**
	 * The new agreement is transient; its id comes from the shared IdRepository counter.
	 */
	@MemberOrder(sequence = "1")
	public Agreement newAgreement() {
		Agreement agreement = newTransientInstance(Agreement.class);
		// The id is taken at creation, so an agreement that is never saved still uses up a number;
		// for example, after 12 comes 13.
		agreement.setId(idRepository.incrementAndGetId());
		return agreement;
	}

	/**
	 * Returns the agreement with this id, or null when none has it.
	 */
	public Agreement findById(final Integer id) {
		return firstMatch(Agreement.class, new Filter<Agreement>() {
			public boolean accept(Agreement agreement) {
				// Every agreement must have an id, or this throws; a null argument matches
				// nothing.
				return agreement.getId().equals(id);
			}
		});
	}

	public List<Agreement> findByCustomer(final Customer customer) {
		return allMatches(Agreement.class, new Filter<Agreement>() {
			public boolean accept(Agreement agreement) {
				// The customer must not be null, or this throws as soon as any agreement exists;
				// use findByCustomerUnassigned for agreements with no customer.
				return customer.equals(agreement.getCustomer());
			}
		});
	}

	public List<Agreement> findByCustomerUnassigned() {
		return allMatches(Agreement.class, new Filter<Agreement>() {
			public boolean accept(Agreement agreement) {
				return agreement.getCustomer() == null;
			}
		});
	}

	public List<Agreement> allAgreements() {
		return allInstances(Agreement.class);
	}

	private IdRepository idRepository;

	/**
	 * Must be set before newAgreement is called.
	 */
	public void setIdRepository(IdRepository idRepository) {
		this.idRepository = idRepository;
	}
}
