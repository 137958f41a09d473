package com.quavelio.jobserv.inmemory.job;

import com.quavelio.jobserv.dom.job.Make;
import com.quavelio.jobserv.dom.job.MakeRepository;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;

/**
 * Makes are looked up by name.
 */
public class MakeRepositoryInMemory extends AbstractFactoryAndRepository implements MakeRepository {

	public List<Make> allMakes() {
		return allInstances(Make.class);
	}

	/**
	 * Returns the first make with exactly this name, or null when none matches.
	 */
	public Make findMake(final String name) {
		return firstMatch(Make.class, new Filter<Make>() {
			public boolean accept(Make make) {
				// A make with no name throws here; a null argument matches nothing.
				return make.getName().equals(name);
			}
		});
	}
}
