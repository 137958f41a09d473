/*
 * Records one service done on a serviceable job: the date, an optional amount and the job. Users
 * cannot edit the job property. The title is the date as TitleBuffer renders it.
 */
package com.quavelio.jobserv.dom.service;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.util.TitleBuffer;
import org.nakedobjects.applib.value.Date;

/**
 * One service done on a job, on a date, for an amount.
 */
public abstract class Service extends AbstractDomainObject {

    public String title() {
        return new TitleBuffer().append(getDate()).toString();
    }

    private Date date;

    @MemberOrder(sequence = "1")
    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    private Integer amount;

    @Optional
    @MemberOrder(sequence = "2")
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    private ServiceableJob job;

    @Disabled
    @MemberOrder(sequence = "3")
    public ServiceableJob getJob() {
        return job;
    }

    /**
     * ServiceableJob.bookService sets this and lists the service on the job in the same step.
     * Calling this alone leaves the service out of the job's list.
     */
    public void setJob(final ServiceableJob job) {
        this.job = job;
    }
}
