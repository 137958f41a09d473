/*
 * Base for the in-memory job repositories, extended by the serviceable-job repository. It finds a
 * job by registration number and lists every stored job.
 */
package com.quavelio.jobserv.inmemory.job;

import com.quavelio.jobserv.dom.job.Job;
import com.quavelio.jobserv.dom.job.JobRepository;
import com.quavelio.jobserv.dom.job.RegistrationNumber;
import com.quavelio.jobserv.dom.service.ServiceableJob;

import java.util.List;

import org.nakedobjects.applib.AbstractFactoryAndRepository;
import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;

public abstract class JobRepositoryInMemory extends AbstractFactoryAndRepository implements JobRepository {

	public String iconName() {
		return "HouseUnderConstruction";
	}
	
	@MemberOrder(sequence = "1")
	public Job findByRegistrationNumber(final RegistrationNumber registrationNumber) {
		// Only ServiceableJob instances are searched, and the first with an equal registration
		// number wins. A null argument throws a NullPointerException.
		return firstMatch(ServiceableJob.class, new Filter<ServiceableJob>() {
			public boolean accept(ServiceableJob job) {
				return registrationNumber.equals(job.getRegistrationNumber());
			}
		});
	}
	
	@MemberOrder(sequence = "2")
	public List<Job> allJobs() {
		return allInstances(Job.class);
	}
}
