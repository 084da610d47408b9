/*
 * Adapts ClassMergePolicy to a simpler contract. getName and apply are final and forward to name
 * and filter, which subclasses override. name defaults to the class's simple name, and filter
 * defaults to one collection holding the group unchanged.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;

/**
 * A merge rule that filters a group into the groups that it allows; by default the group stays
 * whole.
 */
public abstract class AbstractFilter extends ClassMergePolicy {
    public Collection filter(PageList group) {
        return Collections.singletonList(group);
    }

    public String name() {
        return getClass().getSimpleName();
    }

    @Override
    public final String getName() {
        return name();
    }

    @Override
    public final Collection<PageList> apply(PageList group) {
        return filter(group);
    }
}
