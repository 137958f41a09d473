/*
 * Hidden service that lists every job type and finds one by its stored fully qualified class name.
 */
package com.quavelio.jobserv.dom.job;

import java.util.List;

import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;

@Hidden
public interface JobTypeRepository {

    @MemberOrder(sequence = "1")
    public List<JobType> allTypes();

    @MemberOrder(sequence = "2")
    public JobType findType(final String fullyQualifiedClassName);

}
