/*
 * Extends a job with the list of services done on it and a hidden action that books a new one.
 */
package com.quavelio.jobserv.dom.service;

import com.quavelio.jobserv.dom.job.Job;

import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.value.Date;

/**
 * A job that services are booked against.
 */
public abstract class ServiceableJob extends Job {

    // ////////////////////////////////////////////////////
    // Services (Collection)
    // ////////////////////////////////////////////////////

    private List<Service> services = new ArrayList<Service>();

    @Disabled
    @MemberOrder(sequence = "2")
    public List<Service> getServices() {
        return services;
    }

    public void setServices(final List<Service> services) {
        this.services = services;
    }

    /**
     * A new transient service for this job, dated by the clock now.
     */
    @Hidden
    public RegularService bookService() {
        // The service is transient. It gets a new Date taken when the method runs and is linked
        // both ways before it is returned, so the caller receives it with date and job already
        // set.
        final RegularService service = newTransientInstance(RegularService.class);
        service.setDate(new Date());
        service.setJob(this);
        getServices().add(service);
        return service;
    }
}
