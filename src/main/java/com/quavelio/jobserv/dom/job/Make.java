/*
 * Holds a make's name, which is also its title, and the list of models it owns. Adding a model
 * first calls clearMake on it, then points the model at this make and appends it. Removing a model
 * clears the model's reference before dropping it from the list. The bounded and immutable
 * annotations mark makes as a fixed, read-only set.
 */
package com.quavelio.jobserv.dom.job;

import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Bounded;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Immutable;
import org.nakedobjects.applib.annotation.MemberOrder;

/**
 * A fixed, read-only set of makes; each owns its models and keeps Model.make in step.
 */
@Bounded
@Immutable
public class Make extends AbstractDomainObject {

    public String title() {
        return getName();
    }

    private String name;

    @MemberOrder(sequence = "1")
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    private List<Model> models = new ArrayList<Model>();

    @Disabled
    @MemberOrder(sequence = "2")
    public List<Model> getModels() {
        return models;
    }

    public void setModels(final List<Model> models) {
        this.models = models;
    }

    public void addToModels(final Model model) {
        // Null and already-listed models are ignored, so repeated adds never duplicate an entry.
        if (model == null || getModels().contains(model)) {
            return;
        }
        model.clearMake(); // in case was already associated with another make
        model.setMake(this);
        getModels().add(model);
    }

    public void removeFromModels(final Model model) {
        if (model == null || !getModels().contains(model)) {
            return;
        }
        // The back reference is cleared first, so the model stops pointing here before it leaves
        // the list.
        model.setMake(null);
        getModels().remove(model);
    }
}
