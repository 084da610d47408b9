/*
 * Bridges the AccessSet interface to abstract methods of this class. The final AccessSet methods
 * forward mayAccess to anyDifferentKind, forEachAccess to forEach, copyWith to transform, and
 * merge to the typed merge. A subclass therefore implements only the abstract methods, and callers
 * that hold an AccessSet reach those same implementations.
 */
package app.collect;

import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;

/**
 * A set of methods that access a field: FrameMap, or UnknownAccessSet while none is recorded.
 * AccessSummary reads it under AccessSet's names, which lead to these.
 */
public abstract class AbstractFrameState implements AccessSet {
    public abstract AbstractFrameState transform(Resolver resolver, NodeTransformer transformer);

    public abstract AbstractFrameState merge(AbstractFrameState state);

    /** Whether a method other than the given one is in the set (compared by reference). */
    public abstract boolean anyDifferentKind(Element element);

    public abstract void forEach(Consumer<Context2> consumer);

    @Override
    public abstract boolean anyMatch(Predicate<Context2> predicate);

    @Override
    public abstract boolean allMatch(Predicate<Context2> predicate);

    @Override
    public final boolean mayAccess(Element method) {
        // A method may access the field when some other method in the set is recorded, so a set
        // holding only the given method gives false.
        return anyDifferentKind(method);
    }

    @Override
    public final void forEachAccess(Consumer<Context2> consumer) {
        forEach(consumer);
    }

    @Override
    public final AccessSet merge(AccessSet other) {
        // The cast requires the other set to be an AbstractFrameState too; any other AccessSet
        // implementation makes it throw ClassCastException.
        return merge((AbstractFrameState) other);
    }

    @Override
    public final AccessSet copyWith(Resolver resolver, NodeTransformer transformer) {
        // The result of transform is returned as an AccessSet, so a copy is always an
        // AbstractFrameState again.
        return transform(resolver, transformer);
    }
}
