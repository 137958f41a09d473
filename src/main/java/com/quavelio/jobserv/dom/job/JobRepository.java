/*
 * Service shown as Jobs: finds a job by registration number, logs a delivery, and lists all jobs
 * in exploration mode.
 */
package com.quavelio.jobserv.dom.job;

import com.quavelio.jobserv.dom.delivery.Delivery;

import java.util.List;

import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;

@Named("Jobs")
public interface JobRepository {
    
    public Job findByRegistrationNumber(RegistrationNumber registrationNumber);
    
    public void logDelivery(Delivery delivery);

    @Exploration
    public List<Job> allJobs();

}
