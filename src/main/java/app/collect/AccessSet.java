/*
 * Declares the operations on the set of methods that access a field: emptiness, per-method queries
 * and iteration, merging two sets, rewriting under a resolver and testing predicates over every
 * accessing method. asFrameMap lets a caller reach the per-reference form without a cast.
 */
package app.collect;

import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;

/**
 * The methods that read, or that write, a field, as AccessSummary asks for them. Every such set is
 * an AbstractFrameState: none recorded yet (UnknownAccessSet) or the methods per field reference
 * (FrameMap).
 */
public interface AccessSet {
    boolean isEmpty();

    /** This set as a FrameMap; null for a set of another kind. */
    FrameMap asFrameMap();

    /** Whether a method other than the given one accesses the field. */
    boolean mayAccess(Element method);

    /** Each accessing method once. */
    void forEachAccess(Consumer<Context2> consumer);

    AccessSet merge(AccessSet other);

    /** The set with its references and methods rewritten. */
    AccessSet copyWith(Resolver resolver, NodeTransformer transformer);

    boolean allMatch(Predicate<Context2> predicate);

    boolean anyMatch(Predicate<Context2> predicate);
}
