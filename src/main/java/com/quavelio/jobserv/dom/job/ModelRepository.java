package com.quavelio.jobserv.dom.job;

import java.util.List;

import org.nakedobjects.applib.annotation.Exploration;
import org.nakedobjects.applib.annotation.Named;

/**
 * Shown to users as "Models". Models are looked up by make together with name.
 */
@Named("Models")
public interface ModelRepository {

    @Exploration
    public List<Model> allModels();

    public Model findModel(final Make make,
            @Named("Name") final String name);

}
