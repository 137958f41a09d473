/*
 * Serves Delivery lookups and creation from the in-memory object store through the Naked Objects
 * repository base class. Each finder runs a Filter over every stored Delivery and keeps the
 * matches. newDelivery creates an unsaved instance and numbers it from the injected IdRepository.
 * Each validateX method pairs with finder X and returns a message to refuse the call or null to
 * accept it. Of these, only validateFindById ever refuses.
 */
package com.quavelio.jobserv.inmemory.delivery;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.application.IdRepository;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.delivery.DeliveryRepository;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;

public class DeliveryRepositoryInMemory extends AbstractFactoryAndRepository implements DeliveryRepository {

	public String iconName() {
		return "Van";
	}
		
	public List<Delivery> allDeliveries() {
		return allInstances(Delivery.class);
	}

	public List<Delivery> findByCustomer(final Customer customer) {
		// The person id is read once, so the customer must be non-null and have a person.
		// Deliveries match when their agreement's customer's person has an equal id. Those lacking
		// an agreement or a customer are skipped rather than failing.
		final Integer personId = customer.getPerson().getId();
		return allMatches(Delivery.class, new Filter<Delivery>() {
			public boolean accept(Delivery delivery) {
				final Agreement agreement = delivery.getAgreement();
				return agreement != null && agreement.getCustomer() != null
						&& agreement.getCustomer().getPerson().getId().equals(personId);
			}
		});
	}

	public String validateFindByCustomer(final Customer customer) {
		return null;
	}
	
	/**
	 * Keeps deliveries with no customer: those whose agreement has none, and those with no
	 * agreement at all.
	 */
	public List<Delivery> findByCustomerUnassigned() {
		return allMatches(Delivery.class, new Filter<Delivery>() {
			public boolean accept(Delivery delivery) {
				return delivery.getAgreement() == null || delivery.getAgreement().getCustomer() == null;
			}
		});
	}

	public List<Delivery> findByAgreement(final Agreement agreement) {
		// Matching is on agreement id, not object identity, so two Agreement objects that share an
		// id count as the same. The argument and every linked agreement need a non-null id.
		final Integer agreementId = agreement.getId();
		return allMatches(Delivery.class, new Filter<Delivery>() {
			public boolean accept(Delivery delivery) {
				return delivery.getAgreement() != null && delivery.getAgreement().getId().equals(agreementId);
			}
		});
	}

	public String validateFindByAgreement(final Agreement agreement) {
		return null;
	}

	/**
	 * Keeps deliveries with no agreement at all; the customer variant lists these too.
	 */
	public List<Delivery> findByAgreementUnassigned() {
		return allMatches(Delivery.class, new Filter<Delivery>() {
			public boolean accept(Delivery delivery) {
				return delivery.getAgreement() == null;
			}
		});
	}

	/**
	 * Returns the first delivery with this id, or null when none has it.
	 */
	@MemberOrder(sequence = "3")
	public Delivery findById(final Integer id) {
		return firstMatch(Delivery.class, new Filter<Delivery>() {
			public boolean accept(Delivery delivery) {
				// Every stored delivery needs a non-null id, which newDelivery supplies. A null
				// argument would match nothing, and validateFindById refuses it anyway.
				return delivery.getId().equals(id);
			}
		});
	}

	public String validateFindById(Integer id) {
		System.out.println("The id is " + id);
		if(id == null) return "Must specify the id";
		return null;
	}
	
	@MemberOrder(sequence = "1")
	public Delivery newDelivery() {
		Delivery delivery = newTransientInstance(Delivery.class);
		// Ids come from the shared counter, so setIdRepository must have run first, or this throws
		// a NullPointerException.
		delivery.setId(idRepository.incrementAndGetId());
		System.out.println("DeliveryRepositoryInMemory newDelivery id " + delivery.getId());
		return delivery;
	}

	private IdRepository idRepository;

	public void setIdRepository(IdRepository idRepository) {
		this.idRepository = idRepository;
	}

}
