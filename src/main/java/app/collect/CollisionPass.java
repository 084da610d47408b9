/*
 * apply is final and only forwards to resolve, so subclasses supply their split through resolve,
 * which returns the resulting groups.
 */
package app.collect;

import java.util.Collection;

/**
 * A merge rule that splits a group so that classes that would collide end up in different groups.
 */
public abstract class CollisionPass extends ClassMergePolicy {
    public abstract Collection resolve(PageList group);

    @Override
    public final Collection<PageList> apply(PageList group) {
        return resolve(group);
    }
}
