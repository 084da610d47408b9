/*
 * Turns a yes-or-no test on each class into a merge policy: apply removes every class that accepts
 * rejects and returns the same group as the only result.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;

import analysis.resolve.ElementInfo;

/**
 * A merge rule on one class at a time: a class that it does not accept leaves its group. A
 * subclass names itself through getName or describe.
 */
public abstract class MethodFilter extends ClassMergePolicy {
    public abstract boolean accepts(ElementInfo type);

    /**
     * getName and describe each call the other, so a subclass must override at least one of them,
     * or either call recurses until the stack overflows.
     */
    @Override
    public String getName() {
        return describe();
    }

    public String describe() {
        return getName();
    }

    @Override
    public final Collection<PageList> apply(PageList group) {
        // The group is changed in place, and every member is cast to ElementInfo, so a member of
        // any other type throws ClassCastException.
        group.removeIf(type -> !accepts((ElementInfo) type));
        return Collections.singletonList(group);
    }
}
