/*
 * Holds the three parts of a person's name: form of address, first name and last name. The title
 * uses only the first and last names.
 */
package com.quavelio.jobserv.dom.person;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.util.TitleBuffer;

/**
 * The name part of a person: title, first and last name.
 */
public class Name extends AbstractDomainObject {

	public String title() {
		// TitleBuffer puts a space between the parts, so Joe and Bloggs give "Joe Bloggs", as
		// CustomerTest checks through the customer's title.
		return new TitleBuffer().append(getFirstName()).append(getLastName()).toString();
	}

	private Title title;

	@MemberOrder(sequence = "1")
	public Title getTitle() {
		return title;
	}

	public void setTitle(final Title title) {
		this.title = title;
	}

	private String firstName;

	@MemberOrder(sequence = "2")
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	private String lastName;

	@MemberOrder(sequence = "3")
	public String getLastName() {
		return lastName;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}
}
