package com.quavelio.jobserv.inmemory.customer;

import com.quavelio.jobserv.dom.application.CustomerApplicationRepository;
import com.quavelio.jobserv.dom.application.CustomerTakeOn;
import com.quavelio.jobserv.dom.application.IdRepository;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.person.Person;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * In-memory customer repository, with the take-on wizard; lookups scan all Customer instances.
 */
public class CustomerApplicationRepositoryInMemory extends AbstractFactoryAndRepository implements CustomerApplicationRepository {

	@MemberOrder(sequence = "1")
	public CustomerTakeOn takeOnCustomer() {
		// Only creates the wizard; nothing is stored until its ok() is called.
		return newTransientInstance(CustomerTakeOn.class);
	}

	/**
	 * Returns the Person, with a Customer attached as one of its roles; both stay transient.
	 */
	@MemberOrder(sequence = "2")
	public Person newCustomer() {
		Person person = newTransientInstance(Person.class);
		// The id goes on the Person, not the Customer; findById matches through getPerson().
		person.setId(idRepository.incrementAndGetId());
		// addToRoles sets the role's person, so the Customer reaches its id and name through it.
		person.addToRoles(newTransientInstance(Customer.class));
		return person;
	}

	/**
	 * Returns the customer with this id, or null when none has it.
	 */
	public Customer findById(final Integer id) {
		return firstMatch(Customer.class, new Filter<Customer>() {
			public boolean accept(Customer customer) {
				// Every Customer must have a person, or this throws.
				return customer.getPerson().matches(id);
			}
		});
	}

	public List<Customer> findByName(final String lastName, final String firstName) {
		return allMatches(Customer.class, new Filter<Customer>() {
			public boolean accept(Customer customer) {
				// The last name comes first here but second in matches(); a null for either
				// matches every name.
				return customer.getPerson().matches(firstName, lastName);
			}
		});
	}

	private IdRepository idRepository;

	public void setIdRepository(IdRepository idRepository) {
		this.idRepository = idRepository;
	}
}
