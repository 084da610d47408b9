/*
 * Traverses path lists, steps, states and lists as a Rewriter2 visitor, handing each reachable
 * node back to this object through accept. Nodes are visited, not rebuilt: the list visitors,
 * visitSwitch and applyCallback return exactly what they received, and the results for list
 * elements or a step's child are dropped. The context and callback fixed at construction are the
 * only state, and applyCallback reports each tag to them.
 */
package analysis.resolve;

import app.collect.DefaultSource;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import analysis.resolve.Builder.Item;
import analysis.resolve.Builder.Path;
import analysis.resolve.Builder.ResolvedPathList;
import analysis.resolve.Builder.ResolverState;
import analysis.resolve.Builder.Step;

public final class Normalizer implements Rewriter2 {
    // Assertion checks are permanently disabled.
    private static final boolean assertionsOff;
    public final DefaultSource context;
    public final BiConsumer callback;

    static {
        assertionsOff = true;
    }

    public Normalizer(DefaultSource inContext, BiConsumer inCallback) {
        context = inContext;
        callback = inCallback;
    }

    @Override
    public Step visitSwitch(Step src) {
        // A finished step is returned without visiting its child.
        if (src.isDone()) {
            return src;
        }

        // The value returned for the child is discarded, so the caller always gets the original
        // step.
        visitAbstract(src.child);

        return src;
    }

    @Override
    public ResolvedPathList visitInstanceOf(ResolvedPathList src) {
        if (src.isEmpty()) {
            return src;
        }

        return rewriteInstance(src);
    }

    @Override
    public Item visitAbstract(Item src) {
        // ValueBuilder items come back untouched, so hasPath and getPath are never called on them.
        if (src instanceof ValueBuilder) {
            return src;
        }

        if (!assertionsOff && !src.hasPath()) {
            throw new AssertionError();
        }

        return rewriteInstance(src.getPath());
    }

    /**
     * The checks run in order: empty, resolved or terminal lists come back unchanged; a list with
     * a tail has only the tail visited and is itself returned; any other list is replaced by
     * whatever visiting its state returns. So a resolved list that also has a tail never has that
     * tail visited.
     */
    public ResolvedPathList rewriteInstance(ResolvedPathList list) {
        if (list.isEmpty()) {
            return list;
        }

        if (list.isResolved()) {
            return list;
        }

        if (list.isTerminal()) {
            return list;
        }

        if (list.hasTail()) {
            list.getTail().accept(this);
            return list;
        }

        if (!assertionsOff && !list.isRewritable()) {
            throw new AssertionError();
        }

        return list.getState().accept(this);
    }

    @Override
    public ResolverState visitFinalPair(ResolverState key, ResolverState value) {
        return key.accept(this);
    }

    @Override
    public List visitInstanceList(Tag left, Tag returnType, List values) {
        // The method reference casts each element to ResolvedPathList, so an element of another
        // type throws ClassCastException when reached; per-element results are dropped.
        values.forEach((Consumer<ResolvedPathList>) this::rewriteInstance);
        return values;
    }

    @Override
    public List data(List in) {
        in.forEach((Consumer<Path>) this::visitNew);
        return in;
    }

    public Path visitNew(Path node) {
        return node.accept(this);
    }

    public ResolverState rewriteFinal(ResolverState state) {
        return state.accept(this);
    }

    @Override
    public List rewriteInstances(List in) {
        in.forEach((Consumer<ResolvedPathList>) this::rewriteOne);
        return in;
    }

    public ResolvedPathList rewriteOne(ResolvedPathList list) {
        return rewriteInstance(list);
    }

    @Override
    public List visitAbstractList(List paths) {
        paths.forEach((Consumer<Item>) this::visitAbstract);
        return paths;
    }

    @Override
    public Tag applyCallback(Tag src) {
        callback.accept(src, context);
        return src;
    }

    @Override
    public List visitAbstractAll(List ctes) {
        ctes.forEach((Consumer<Item>) this::visitAbstract);
        return ctes;
    }

    @Override
    public ResolverState visitFinalTop(ResolverState in) {
        return in.accept(this);
    }

    @Override
    public List visitFinalList(List result) {
        // A null list passes through as null, where the other list visitors would fail inside
        // forEach.
        if (result == null) {
            return null;
        }

        result.forEach((Consumer<ResolverState>) this::rewriteFinal);
        return result;
    }
}
