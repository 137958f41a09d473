package com.quavelio.jobserv.inmemory.job;

import com.quavelio.jobserv.dom.job.Make;
import com.quavelio.jobserv.dom.job.Model;
import com.quavelio.jobserv.dom.job.ModelRepository;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;

/**
 * Models are looked up by make together with name.
 */
public class ModelRepositoryInMemory extends AbstractFactoryAndRepository implements ModelRepository {

	public List<Model> allModels() {
		return allInstances(Model.class);
	}

	/**
	 * Returns the first model of this make with exactly this name, or null when none matches.
	 */
	public Model findModel(final Make make, final String name) {
		return firstMatch(Model.class, new Filter<Model>() {
			public boolean accept(Model model) {
				// The make is compared by identity, not equals; a model with no name throws.
				return model.getMake() == make && model.getName().equals(name);
			}
		});
	}
}
