/*
 * Records deliveries as service on a customer's jobs, on top of the job lookups it inherits.
 * logDelivery reuses the customer's job tied to the delivery, or creates one, then books and
 * persists a RegularService on it. It then sets the service amount to the rounded total cost of
 * the delivery's parts. validateLogDelivery guards this by refusing deliveries without an
 * agreement and customer, which both the lookup and the creation dereference.
 */
package com.quavelio.jobserv.inmemory.service;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.item.Part;
import com.quavelio.jobserv.dom.job.Job;
import com.quavelio.jobserv.dom.job.Model;
import com.quavelio.jobserv.dom.service.CompletedDelivery;
import com.quavelio.jobserv.dom.service.RegularService;
import com.quavelio.jobserv.dom.service.Service;
import com.quavelio.jobserv.dom.service.ServiceableJob;
import com.quavelio.jobserv.dom.service.ServiceableJobRepository;
import com.quavelio.jobserv.inmemory.job.JobRepositoryInMemory;

import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.Filter;
import org.nakedobjects.applib.annotation.MemberOrder;

public class ServiceableJobRepositoryInMemory extends JobRepositoryInMemory implements ServiceableJobRepository {
	
	/**
	 * False by default, which keeps the diagnostic prints in logDelivery silent.
	 */
	private boolean debug;

	@MemberOrder(sequence = "2")
	public List<ServiceableJob> findJobsWithoutRecentService(final Model model) {
		return allMatches(ServiceableJob.class, new Filter<ServiceableJob>() {
			public boolean accept(ServiceableJob job) {
				// no job currently qualifies
				return false;
			}
		});
	}
	
	public List<ServiceableJob> findJobsWithServiceDone(Customer customer) {
		List<Job> jobs = customer.getJobs();
		List<ServiceableJob> serviceableJobs = new ArrayList<ServiceableJob>();
		// Every job of the customer must be a ServiceableJob, or the cast throws
		// ClassCastException. All of the customer's jobs are returned, with no check on service.
		for(Job job:jobs) serviceableJobs.add((ServiceableJob)job);
		return serviceableJobs;
	}	

	public void logDelivery(Delivery delivery) {
			
		// Find the ServiceableJob
		CompletedDelivery completedDelivery = (CompletedDelivery)findPriorDeliveryJob(delivery);
		if(completedDelivery == null) {
			// Create a new CompletedDelivery job owned by the customer
			Agreement agreement = delivery.getAgreement();
			if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery delivery id " + delivery.getId() + " agreement id " + agreement.getId());
			Customer customer = agreement.getCustomer();
			if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery customer id " + customer.getPerson().getId());
			completedDelivery = (CompletedDelivery)customer.newJob(delivery);
			completedDelivery.modifyOwner(customer);
		}
			
		// Create Service
		Service service = bookService(completedDelivery, 2003, 8, 23);
					
		// Cumulate delivery costs
		double cumulative = 0;
		List<Part> parts = delivery.getParts();
		if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery parts size " + parts.size());
		for(Part part:parts) {
			double discount = part.getDiscount();
			double surcharge = part.getSurcharge();
			double cost = part.getCost();
			// values below 1 are rates relative to the cost, others are absolute amounts
			if(discount > 0) {
				if(discount < 1) discount = cost * discount;  
				cost = cost - discount;
			}
			if(surcharge > 0) {
				if(surcharge < 1) surcharge = cost * surcharge;
				cost = cost + surcharge;
			}
			double amount = cost * part.getQuantity().intValue();
			if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery amount " + amount);
			// Each part is rounded before summing, so cost 10 with discount 0.25 gives 7.5, which
			// Math.round turns into 8.
			cumulative = cumulative + Math.round(amount);
			if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery cumulativeAmount " + cumulative);
		}
		if(debug) System.out.println("ServiceableJobRepositoryInMemory logDelivery cum " + (int) cumulative);
		// The stored amount is an int; a total beyond the Integer range is clamped by the conversion.
		service.setAmount((int) cumulative);
	}

	public String validateLogDelivery(Delivery delivery) {
		return delivery.getAgreement() == null || delivery.getAgreement().getCustomer() == null ? "Delivery has no customer" : null;
	}
	
	private Service bookService(ServiceableJob completedDelivery, int year, int month, int day) {
		RegularService service = completedDelivery.bookService();
		// The service is persisted here, before logDelivery sets its amount.
		persist(service);
		return service;
	}

	private ServiceableJob findPriorDeliveryJob(Delivery delivery) {
		Integer id = delivery.getId();
		ServiceableJob completedDelivery = null;
		// Returns the first of the customer's jobs whose delivery has this delivery's id, or null
		// when none matches. Every such job needs a delivery with a non-null id.
		List<Job> priorJobs = delivery.getAgreement().getCustomer().getJobs();
		for(Job job:priorJobs) {
			if(job.getDelivery().getId().equals(id)) {
				completedDelivery = (ServiceableJob)job;
				break;
			}
		}
		return completedDelivery;
	}
}
