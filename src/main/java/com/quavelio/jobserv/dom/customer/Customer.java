package com.quavelio.jobserv.dom.customer;

import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.job.Job;
import com.quavelio.jobserv.dom.job.JobOwner;
import com.quavelio.jobserv.dom.payment.PaymentMethod;
import com.quavelio.jobserv.dom.payment.PaymentMethodType;
import com.quavelio.jobserv.dom.person.PersonRole;
import com.quavelio.jobserv.dom.service.CompletedDelivery;

import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Optional;

/**
 * Person role for those the jobs are done for; owns the jobs and the payment methods, and keeps
 * both ends of each link in step.
 */
public class Customer extends PersonRole implements JobOwner {

	// {{ Jobs (collection)
	private List<Job> jobs = new ArrayList<Job>();

	@Disabled
	@MemberOrder(sequence = "2")
	public List<Job> getJobs() {
		return jobs;
	}

	public void setJobs(final List<Job> jobs) {
		this.jobs = jobs;
	}

	public void addToJobs(final Job job) {
		// Null and a job already listed are ignored, so adding the same job twice leaves one
		// entry.
		if (job == null || getJobs().contains(job)) {
			return;
		}
		job.clearOwner(); // in case was already owned by another customer
		job.setContainer(getContainer()); // a job made with new has none of its own
		job.setOwner(this);
		getJobs().add(job);
	}

	public void removeFromJobs(final Job job) {
		if (job == null || !getJobs().contains(job)) {
			return;
		}
		// Clears the job's side before dropping it from the list, so both ends stay in step.
		job.setOwner(null);
		getJobs().remove(job);
	}

	/**
	 * Always accepts; neither adding nor removing is refused.
	 */
	public String validateAddToJobs(final Job job) {
		return null;
	}

	public String validateRemoveFromJobs(final Job job) {
		return null;
	}

	/**
	 * A new transient job for the delivery; its owner is set by the caller.
	 */
	@Hidden
	public Job newJob(final Delivery delivery) {
		// This is always a CompletedDelivery, transient, and not yet linked to this customer.
		final CompletedDelivery job = newTransientInstance(CompletedDelivery.class);
		job.setDelivery(delivery);
		return job;
	}
	// }}

	// {{ PaymentMethods (collection)
	private List<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();

	@Disabled
	@MemberOrder(sequence = "3")
	public List<PaymentMethod> getPaymentMethods() {
		return paymentMethods;
	}

	public void setPaymentMethods(final List<PaymentMethod> paymentMethods) {
		this.paymentMethods = paymentMethods;
	}

	public void addToPaymentMethods(final PaymentMethod paymentMethod) {
		// Null and a method already listed are ignored; only this list and the owner are set, and
		// any earlier owner's list is not touched.
		if (paymentMethod == null || getPaymentMethods().contains(paymentMethod)) {
			return;
		}
		paymentMethod.setOwner(this);
		getPaymentMethods().add(paymentMethod);
	}

	/**
	 * A new transient payment method of the type's class, already owned by and listed under this
	 * customer.
	 */
	@Hidden
	public PaymentMethod newPaymentMethod(final PaymentMethodType type) {
		// paymentMethodSubclass throws a RuntimeException when the type's class name does not
		// load.
		final PaymentMethod paymentMethod = newTransientInstance(type.paymentMethodSubclass());
		addToPaymentMethods(paymentMethod);
		return paymentMethod;
	}
	// }}

	// {{ Notes (property)
	private String notes;

	@Optional
	@MemberOrder(sequence = "4")
	public String getNotes() {
		return notes;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	/**
	 * Records the current user as the one who changed the notes.
	 */
	public void modifyNotes(final String notes) {
		setNotes(notes);
		// Runs after setNotes, so if this throws, the new notes stand with the old changer name.
		setNotesChangedBy(getUser().getName());
	}
	// }}

	// {{ NotesChangedBy (property)
	private String notesChangedBy;

	/**
	 * Disabled for the user; modifyNotes fills it in.
	 */
	@Optional
	@Disabled
	@MemberOrder(sequence = "5")
	public String getNotesChangedBy() {
		return notesChangedBy;
	}

	public void setNotesChangedBy(final String notesChangedBy) {
		this.notesChangedBy = notesChangedBy;
	}
	// }}
}
