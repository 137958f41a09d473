/*
 * Abstract job that carries a registration number, an owner and a delivery, and takes its title
 * from the delivery's type and task type. The owner link is never written directly by the owner
 * methods here: modifyOwner and clearOwner call the JobOwner's addToJobs or removeFromJobs, then
 * fire empty hooks that subclasses may override. validateOwner asks the owner side to allow or
 * refuse the change. delete unlinks the owner before removing the job, and persisting links it to
 * its owner.
 */
package com.quavelio.jobserv.dom.job;

import com.quavelio.jobserv.dom.delivery.Delivery;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.When;
import org.nakedobjects.applib.util.TitleBuffer;

public abstract class Job extends AbstractDomainObject {
    
    private RegistrationNumber registrationNumber;

    private JobOwner owner;

    /**
     * Protected rather than private so subclasses can reach the delivery directly; title still
     * reads it through getDelivery.
     */
    protected Delivery delivery;
    
    
    // ////////////////////////////////////////////////////
    // Identification
    // ////////////////////////////////////////////////////

    public String title() {

        TitleBuffer title = new TitleBuffer();
        Delivery delivery = getDelivery();
        // Shown whenever no delivery is set yet; otherwise the title is type and task type joined
        // by one space.
        String deliveryDescription = "Incomplete Delivery";
        if (delivery != null) {
            deliveryDescription = delivery.getType() + " "
                    + delivery.getTaskType();
        }
        title.append(deliveryDescription);
        return title.toString();
    }

    /**
     * Editable only while the job is transient, and fixed once saved.
     */
    @MemberOrder(sequence = "1.1")
    @Disabled(When.ONCE_PERSISTED)
    public RegistrationNumber getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(final RegistrationNumber registrationNumber) {
        this.registrationNumber = registrationNumber;
    }


    // ////////////////////////////////////////////////////
    // Owner
    // ////////////////////////////////////////////////////

    @MemberOrder(sequence = "1.2")
    @Disabled(When.ONCE_PERSISTED)
    public JobOwner getOwner() {
        return owner;
    }

    public void setOwner(final JobOwner owner) {
        this.owner = owner;
    }

    /**
     * Ignores a null owner and an owner equal to the current one. The field is not assigned here;
     * only addToJobs is called, then the hook gets both the old and the new owner.
     */
    public void modifyOwner(JobOwner owner) {
        JobOwner currentOwner = getOwner();
        if (owner == null || owner.equals(currentOwner)) {
            return;
        }
        owner.addToJobs(this);
        onModifyOwner(currentOwner, owner);
    }

    /**
     * Does nothing when there is no owner; otherwise removeFromJobs runs before the hook.
     */
    public void clearOwner() {

        JobOwner owner = getOwner();
        if (owner == null) {
            return;
        }
        owner.removeFromJobs(this);
        onClearOwner(owner);
    }

    protected void onModifyOwner(JobOwner previousOwner, JobOwner newOwner) {
    }

    protected void onClearOwner(JobOwner owner) {
    }

    /**
     * A non-null argument is a proposed new owner and is checked by that owner's add rule. Null
     * means clearing: with no current owner there is nothing to refuse, so it returns null,
     * otherwise the current owner's remove rule decides.
     */
    public String validateOwner(JobOwner owner) {
        if (owner != null) {
            return owner.validateAddToJobs(this);
        }
        if (getOwner() == null) {
            return null;
        }
        return getOwner().validateRemoveFromJobs(this);
    }

    // ////////////////////////////////////////////////////
    // Delivery
    // ////////////////////////////////////////////////////

    @MemberOrder(sequence = "1.3")
    @Disabled(When.ONCE_PERSISTED)
    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(final Delivery delivery) {
        this.delivery = delivery;
    }

    /**
     * Only offered once persisted. The owner is unlinked first so that it stops listing the job
     * before the container removes it.
     */
    @MemberOrder(sequence = "1.2")
    @Disabled(When.UNTIL_PERSISTED)
    public void delete() {
        clearOwner();
        getContainer().remove(this);
    }
    
    /**
     * Expects an owner to be set, since it calls addToJobs on it without a null check.
     */
    public void persisting() { 
        getOwner().addToJobs(this);
    }
}
