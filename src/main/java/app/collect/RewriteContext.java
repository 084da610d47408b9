/*
 * Collects the member references of one class into a set and compares a read-time set with a
 * written-time set. isComplete maps each read reference through the given context's
 * NodeTransformer before looking it up among the written references.
 */
package app.collect;

import java.util.HashSet;
import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;

/**
 * The members of a class that Kotlin metadata describes: those found when the metadata is read,
 * and those that carry it when it is written. When the two differ, a member was removed or gained
 * metadata, and the metadata has changed.
 */
public final class RewriteContext {
    public final ClassContext context;
    /**
     * Because this is a HashSet, adding the same reference twice counts once, so the sizes
     * compared in isComplete are counts of distinct references.
     */
    public final Set<Object> references = new HashSet<>();

    public RewriteContext(ClassContext context) {
        this.context = context;
    }

    /** A method (Key) or field (Descriptor2) reference. */
    public void add(Object reference) {
        references.add(reference);
    }

    /** Whether the written members are those read, as the program's rewriting now names them. */
    public boolean isComplete(RewriteContext written, ClassContext context) {
        // Equal sizes plus every mapped read reference being found means the two sets match, as
        // long as distinct references map to distinct ones. Example: read {a, b} with a mapping to
        // a2 and b to b2 gives true against written {a2, b2}, and false at once against written
        // {a2}.
        if (written.references.size() != references.size()) {
            return false;
        }
        // The transformer comes from the context argument, not from this instance's field.
        NodeTransformer transformer = context.getTransformer();
        for (Object reference : references) {
            // Anything that is not a Key is cast to Descriptor2, so any other kind of reference
            // throws ClassCastException here.
            Object now = reference instanceof Key ? transformer.transformDirect((Key) reference) : transformer.transformConst((Descriptor2) reference);
            if (!written.references.contains(now)) {
                return false;
            }
        }
        return true;
    }
}
