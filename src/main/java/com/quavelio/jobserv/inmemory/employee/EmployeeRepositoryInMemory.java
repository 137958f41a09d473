/*
 * Looks up and creates employees in the in-memory store, with each finder running a Filter over
 * every stored Employee. me compares the signed-in user's name with each employee's user id.
 * newEmployee builds an unsaved Person carrying a new Employee role and numbers it from the
 * injected IdRepository.
 */
package com.quavelio.jobserv.inmemory.employee;

import com.quavelio.jobserv.dom.application.IdRepository;
import com.quavelio.jobserv.dom.employee.Employee;
import com.quavelio.jobserv.dom.employee.EmployeeRepository;
import com.quavelio.jobserv.dom.person.Person;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.security.UserMemento;

public class EmployeeRepositoryInMemory extends AbstractFactoryAndRepository implements EmployeeRepository {

	public String iconName() {
		return "Employee";
	}

	@MemberOrder(sequence = "1")
	public Employee me() {
		return firstMatch(Employee.class, new Filter<Employee>() {
			// The user name is read once, when the filter is built, so a session without a user
			// fails here. Employees whose user id is null simply don't match.
			final String currentUserId = getContainer().getUser().getName();
			public boolean accept(Employee employee) {
				return currentUserId.equals(employee.getUserId());
			}
		});
	}

	@MemberOrder(sequence = "2")
	public Person newEmployee() {
		Person person = newTransientInstance(Person.class);
		// Only the person receives an id from the shared counter, and setIdRepository must have
		// run first.
		person.setId(idRepository.incrementAndGetId());
		System.out.println("EmployeeRepositoryInMemory newEmployee id " + person.getId());
		person.addToRoles(newTransientInstance(Employee.class));
		return person;
	}

	@MemberOrder(sequence = "3")
	public List<Employee> findByName(final String lastName, final String firstName) {
		return allMatches(Employee.class, new Filter<Employee>() {
			public boolean accept(Employee employee) {
				// Names go to matches first name first, the reverse of this method's parameters.
				// Either name may be null, but validateFindByName refuses a call where both are
				// null.
				return employee.getPerson().matches(firstName, lastName);
			}
		});
	}

	public String validateFindByName(final String lastName, final String firstName) {
		if(lastName == null && firstName == null) return "Must specify at least one name";
		return null;
	}

	@MemberOrder(sequence = "4")
	public List<Employee> allEmployees() {
		return allInstances(Employee.class);
	}

	@MemberOrder(sequence = "5")
	public UserMemento currentUser() {
		return getUser();
	}
	
	/**
	 * Returns the employee with this id, or null when none has it.
	 */
	public Employee findById(Integer id) {
		return firstMatch(Employee.class, new Filter<Employee>() {
			public boolean accept(Employee employee) {
				return employee.getPerson().matches(id);
			}
		});
	}
	
	private IdRepository idRepository;

	public void setIdRepository(IdRepository idRepository) {
		this.idRepository = idRepository;
	}
}
