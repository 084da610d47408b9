/*
 * A shared state that every query answers as having no accesses, and that acts as the identity of
 * merge.
 */
package app.collect;

import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;

/**
 * The accesses of a field before one is recorded: none. AccessSummary replaces it with a FrameMap
 * at the first read or write.
 */
public final class UnknownAccessSet extends AbstractFrameState {
    public static final UnknownAccessSet INSTANCE = new UnknownAccessSet();

    private UnknownAccessSet() {
    }

    @Override
    public FrameMap asFrameMap() {
        // No map backs this state, so callers must check for null.
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public AbstractFrameState transform(Resolver resolver, NodeTransformer transformer) {
        return this;
    }

    @Override
    public AbstractFrameState merge(AbstractFrameState state) {
        // Merging nothing with a state gives that state back unchanged.
        return state;
    }

    @Override
    public boolean anyDifferentKind(Element element) {
        return false;
    }

    @Override
    public void forEach(Consumer<Context2> consumer) {
    }

    @Override
    public boolean anyMatch(Predicate<Context2> predicate) {
        return false;
    }

    @Override
    public boolean allMatch(Predicate<Context2> predicate) {
        // True because there is nothing to test; anyMatch is false for the same reason.
        return true;
    }
}
