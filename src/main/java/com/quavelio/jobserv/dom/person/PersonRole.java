package com.quavelio.jobserv.dom.person;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.util.TitleBuffer;

/**
 * A part a person plays, such as customer or employee; titled by the person's name.
 */
public abstract class PersonRole extends AbstractDomainObject {

	public String title() {
		// Titled by the person, so every role of one person carries the same title.
		return new TitleBuffer().append(getPerson()).toString();
	}

	private Person person;

	@Disabled
	@MemberOrder(sequence = "1")
	public Person getPerson() {
		return person;
	}

	public void setPerson(final Person person) {
		this.person = person;
	}
}
