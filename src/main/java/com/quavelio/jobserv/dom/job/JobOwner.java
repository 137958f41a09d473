/*
 * Owner side of a job link, also owning payment methods: adds, removes and vets jobs.
 */
package com.quavelio.jobserv.dom.job;

import com.quavelio.jobserv.dom.payment.PaymentMethodOwner;

public interface JobOwner extends PaymentMethodOwner {

    void addToJobs(Job job);

    void removeFromJobs(Job job);

    String validateAddToJobs(Job job);
    
    String validateRemoveFromJobs(Job job);
}
