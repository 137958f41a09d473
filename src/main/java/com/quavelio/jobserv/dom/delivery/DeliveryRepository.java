/*
 * Declares the lookups for deliveries, which the framework shows as "Deliveries". Delivery
 * receives an implementation through setDeliveryRepository and calls findByAgreement to total the
 * part quantities already delivered under one agreement.
 */
package com.quavelio.jobserv.dom.delivery;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.customer.Customer;

import java.util.List;

import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;
import org.nakedobjects.applib.annotation.Optional;

@Named("Deliveries")
public interface DeliveryRepository {

	Delivery newDelivery();
	
	Delivery findById(@Optional Integer deliveryId);
	
	List<Delivery> findByCustomer(Customer customer);
	
	List<Delivery> findByCustomerUnassigned();
	
	/**
	 * Delivery copies this list and adds itself when absent, so the result need not include an
	 * unsaved delivery.
	 */
	List<Delivery> findByAgreement(Agreement agreement);
	
	List<Delivery> findByAgreementUnassigned();
	
	@Exploration
	List<Delivery> allDeliveries();

}
