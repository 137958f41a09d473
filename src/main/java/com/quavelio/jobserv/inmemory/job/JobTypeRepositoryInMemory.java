/*
 * Lists every stored JobType and finds the first whose class name equals the given one, or null
 * when none does.
 */
package com.quavelio.jobserv.inmemory.job;

import com.quavelio.jobserv.dom.job.JobType;
import com.quavelio.jobserv.dom.job.JobTypeRepository;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;

public class JobTypeRepositoryInMemory extends AbstractFactoryAndRepository implements JobTypeRepository {

	public String iconName() {
		return "JobType";
	}

	public List<JobType> allTypes() {
		return allInstances(JobType.class);
	}

	public JobType findType(final String fullyQualifiedClassName) {
		return firstMatch(JobType.class, new Filter<JobType>() {
			public boolean accept(JobType jobType) {
				// Each stored type needs a non-null class name, and a null argument matches
				// nothing.
				return jobType.getFullyQualifiedClassName().equals(fullyQualifiedClassName);
			}
		});
	}
}
