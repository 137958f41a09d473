/*
 * Declares employee lookups, which the framework shows as "Employees": a no-argument me(),
 * creation, search by optional last and first names, search by id, a list of all employees shown
 * only in exploration mode, and a user memento shown only when debugging.
 */
package com.quavelio.jobserv.dom.employee;

import com.quavelio.jobserv.dom.person.Person;

import java.util.List;

import org.nakedobjects.applib.annotation.Debug;
import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.security.UserMemento;

@Named("Employees")
public interface EmployeeRepository {
	
	Employee me();
	
	Person newEmployee();
	
	List<Employee> findByName(
			@Optional
			@Named("Last Name")
			String lastName,
			@Optional
			@Named("First Name")
			String firstName);
	
	Employee findById(
			@Named("Id")
			Integer id);

	@Exploration
	List<Employee> allEmployees();
	
	@Debug
	UserMemento currentUser();

}
