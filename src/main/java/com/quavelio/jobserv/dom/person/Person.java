/*
 * Holds a person's hidden numeric id, a name part created along with the person, and the roles the
 * person plays. addToRoles sets each role's back reference. getRole returns an existing role of a
 * class or makes a transient one. The two matches methods are the predicates the in-memory
 * customer finders use to look people up by id and by name.
 */
package com.quavelio.jobserv.dom.person;

import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * A person, known by a name, playing any number of roles.
 */
public class Person extends AbstractDomainObject {

	public String title() {
		return getName().title();
	}

	// {{ Id
	private Integer id;

	@Hidden
	public Integer getId() {
		return id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}
	// }}

	// {{ Name
	private Name name = new Name();

	@Disabled
	@MemberOrder(sequence = "1")
	public Name getName() {
		return name;
	}

	public void setName(final Name name) {
		this.name = name;
	}
	// }}

	// {{ Roles
	private List<PersonRole> roles = new ArrayList<PersonRole>();

	@Disabled
	@MemberOrder(sequence = "2")
	public List<PersonRole> getRoles() {
		return roles;
	}

	public void setRoles(final List<PersonRole> roles) {
		this.roles = roles;
	}

	public void addToRoles(final PersonRole role) {
		// Null and already-held roles are ignored, so each role is listed once.
		if (role == null || getRoles().contains(role)) {
			return;
		}
		role.setPerson(this);
		getRoles().add(role);
	}

	/**
	 * Returns this person's role of the given class, creating and adding it when absent.
	 */
	@Hidden
	public <T extends PersonRole> T getRole(final Class<T> roleClass) {
		// The first role that is an instance of the class wins, so a subclass role also answers a
		// request for its superclass.
		for (PersonRole role : getRoles()) {
			if (roleClass.isInstance(role)) {
				return roleClass.cast(role);
			}
		}
		// When no role matches, a transient one is created and attached through addToRoles, so its
		// person is set before it is returned.
		final T role = newTransientInstance(roleClass);
		addToRoles(role);
		return role;
	}
	// }}

	/**
	 * A null name matches any name.
	 */
	@Hidden
	public boolean matches(final String firstName, final String lastName) {
		return (firstName == null || firstName.equals(getName().getFirstName()))
				&& (lastName == null || lastName.equals(getName().getLastName()));
	}

	@Hidden
	public boolean matches(final Integer id) {
		// A null id matches nobody, not even a person whose own id is unset.
		return id != null && id.equals(getId());
	}
}
