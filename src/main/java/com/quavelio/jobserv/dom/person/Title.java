package com.quavelio.jobserv.dom.person;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Bounded;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * Reference data: the forms of address a person's name can take.
 */
@Bounded
public class Title extends AbstractDomainObject {

	/**
	 * Reference data offered in full as choices; the title is the name itself.
	 */
	public String title() {
		return getName();
	}

	private String name;

	@MemberOrder(sequence = "1")
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
