/*
 * Catalogue entry that stands for one concrete Job subclass, named by its fully qualified class
 * name and loaded with Class.forName on each use. The title and icon name are that class's simple
 * name, so a stored name of com.example.Car shows as Car. It cannot change once persisted, and
 * create builds a new transient instance of the named subclass.
 */
package com.quavelio.jobserv.dom.job;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.ApplicationException;
import org.nakedobjects.applib.annotation.Bounded;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.Immutable;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.When;

// Bounded: the set of available instances is known.
@Bounded
@Immutable(When.ONCE_PERSISTED)
public class JobType extends AbstractDomainObject {

    // ////////////////////////////////////////////////////
    // Identification
    // ////////////////////////////////////////////////////

    public String title() {
        return jobSubclass().getSimpleName();
    }

    public String iconName() {
        return title();
    }

    // ////////////////////////////////////////////////////
    // FullyQualifiedClassName
    // ////////////////////////////////////////////////////

    private String fullyQualifiedClassName;

    @MemberOrder(sequence = "1")
    public String getFullyQualifiedClassName() {
        return fullyQualifiedClassName;
    }

    public void setFullyQualifiedClassName(
            final String fullyQualifiedClassName) {
        this.fullyQualifiedClassName = fullyQualifiedClassName;
    }

    @Hidden
    public Job create(final Model model) {
        // Any failure, including the RuntimeException from jobSubclass when the class cannot be
        // found, reaches the caller wrapped in ApplicationException.
        try {
            return newTransientInstance(jobSubclass());
        } catch (final Exception e) {
            throw new ApplicationException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Job> jobSubclass() {
        try {
            return (Class<? extends Job>) Class
                    .forName(getFullyQualifiedClassName());
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException("No such job type");
        }
    }

}
