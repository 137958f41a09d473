/*
 * Bounded, immutable reference object that names a model of a Make, with an optional service
 * interval and the JobType used to build jobs for it. Changes to the make go through the Make's
 * addToModels or removeFromModels, followed by empty hooks for subclasses, the same way Job
 * handles its owner. create hands the model to its job type, so a model without a job type cannot
 * produce a job.
 */
package com.quavelio.jobserv.dom.job;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Bounded;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Immutable;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.util.TitleBuffer;

@Bounded
@Immutable
public class Model extends AbstractDomainObject {

    // ////////////////////////////////////////////////////
    // Identification
    // ////////////////////////////////////////////////////

    public String title() {

        TitleBuffer title = new TitleBuffer();
        title.append(getName());
        return title.toString();
    }

    // ////////////////////////////////////////////////////
    // Name
    // ////////////////////////////////////////////////////

    private String name;

    @MemberOrder(sequence = "1.2")
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    // ////////////////////////////////////////////////////
    // Make (One To Many)
    // ////////////////////////////////////////////////////

    private Make make;

    @MemberOrder(sequence = "1.1")
    public Make getMake() {
        return make;
    }

    public void setMake(final Make make) {
        this.make = make;
    }

    /**
     * Skips a null make and the make already held. The check is identity (==), not equals. The
     * field is not assigned here, only addToModels is called.
     */
    public void modifyMake(Make make) {
        Make currentMake = getMake();
        if (make == null || currentMake == make) {
            return;
        }
        make.addToModels(this);
        onModifyMake(currentMake, make);
    }

    /**
     * No-op when no make is set; otherwise the make removes this model before the hook runs.
     */
    public void clearMake() {

        Make make = getMake();
        if (make == null) {
            return;
        }
        make.removeFromModels(this);
        onClearMake(make);
    }

    protected void onModifyMake(Make previousMake, Make newMake) {
    }

    protected void onClearMake(Make make) {
    }

    // ////////////////////////////////////////////////////
    // Service Interval
    // ////////////////////////////////////////////////////

    private Integer serviceInterval;

    @MemberOrder(sequence = "1.2")
    public Integer getServiceInterval() {
        return serviceInterval;
    }

    public void setServiceInterval(final Integer serviceInterval) {
        this.serviceInterval = serviceInterval;
    }

    // Validate.
    public String validateServiceInterval(final Integer serviceInterval) {
        if (serviceInterval == null) {
            return null;
        }
        return serviceInterval < 1 ? "Must be positive" : null;
    }

    // ////////////////////////////////////////////////////
    // JobType
    // ////////////////////////////////////////////////////

    private JobType jobType;

    /**
     * Always read-only in the UI, so the job type is set only through code.
     */
    @Disabled
    @MemberOrder(sequence = "1.3")
    public JobType getJobType() {
        return jobType;
    }

    public void setJobType(final JobType jobType) {
        this.jobType = jobType;
    }

    // ////////////////////////////////////////////////////
    // Create a Job
    // ////////////////////////////////////////////////////

    @MemberOrder(sequence = "1")
    public Job create() {
        return getJobType().create(this);
    }

}
