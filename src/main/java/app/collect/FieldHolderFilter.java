/*
 * Accepts a type only when it is the context's own entry for that type and it has no rules.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

/** Accepts a class of the context that holds only fields: it has no methods to resolve. */
public final class FieldHolderFilter {
    public final ClassContext context;

    public FieldHolderFilter(ClassContext context) {
        this.context = context;
    }

    public boolean accepts(ElementInfo type) {
        // An identity test: an equal but separate ElementInfo for the same type is rejected.
        return context.lookup(type.type) == type && type.rule.size() == 0;
    }
}
