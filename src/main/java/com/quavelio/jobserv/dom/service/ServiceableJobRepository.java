package com.quavelio.jobserv.dom.service;

import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.job.JobRepository;
import com.quavelio.jobserv.dom.job.Model;

import java.util.List;

import org.nakedobjects.applib.annotation.Named;

/**
 * Shown to users as "Jobs", adding the service finders to the job ones.
 */
@Named("Jobs")
public interface ServiceableJobRepository extends JobRepository {

    /**
     * Both finders return ServiceableJob rather than Job, so callers can reach the services
     * directly.
     */
    public List<ServiceableJob> findJobsWithoutRecentService(final Model model);

    public List<ServiceableJob> findJobsWithServiceDone(final Customer customer);

}
