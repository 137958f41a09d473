/*
 * Service shown as Makes: lists all makes in exploration mode and finds one by name.
 */
package com.quavelio.jobserv.dom.job;

import java.util.List;

import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;

@Named("Makes")
public interface MakeRepository {

    @Exploration
    public List<Make> allMakes();

    public Make findMake(@Named("Name") final String name);

}
