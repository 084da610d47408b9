/*
 * Turns the policy's apply into minimize: apply is final and returns minimize's groups as they
 * are, so subclasses only write minimize.
 */
package app.collect;

import java.util.Collection;

/**
 * A merge rule that splits a group into smaller groups.
 */
public abstract class BasePass extends ClassMergePolicy {
    public abstract Collection<PageList> minimize(PageList group);

    @Override
    public final Collection<PageList> apply(PageList group) {
        return minimize(group);
    }
}
