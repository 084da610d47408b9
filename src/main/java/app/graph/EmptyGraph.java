/*
 * Represents a graph that holds only an owner, wrappers, directives and a pending list, and fills
 * every other BaseGraph slot with empty sets and maps, a new TypeMatcher, default flags and zero.
 * simplify and reduce each return this when there is nothing to do. Otherwise they canonicalise
 * every directive and build a fresh EmptyGraph; simplify also filters the wrappers through the
 * transformer and unions the owner with it. accept adds nothing to the sink.
 */
package app.graph;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Origin;
import analysis.resolve.WrapperBase;

import app.collect.Buffer2;
import app.collect.ConsumerHelper;
import app.collect.Container;
import app.collect.DefaultSource;
import app.collect.Flags;
import app.collect.InsnList;
import app.collect.PointsToGraph;
import app.collect.TypeMatcher;

public final class EmptyGraph extends BaseGraph {

    // Assertions in this class are permanently disabled.
    private static final boolean ASSERTIONS_DISABLED = true;

    public EmptyGraph(PointsToGraph owner, Buffer2 wrappers, Set directives, List pending) {
        super(owner, wrappers, Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), TypeMatcher.create(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptySet(), directives, pending, Flags.defaults(), 0);
    }

    @Override
    public EmptyGraph simplify(NodeTransformer transformer) {
        // With the transformer in its root state the graph is returned as is, skipping the
        // rebuild.
        if (transformer.isRootState()) {
            return this;
        }
        InsnList buffer = Buffer2.builder();
        // Wrappers reach the new buffer only through visitEach, so which ones arrive depends on
        // ConsumerHelper.emitIfVisible.
        wrappers.forEach((Consumer<WrapperBase>) e -> EmptyGraph.visitEach(transformer, buffer, e));
        // The results of toCanonicalSet are discarded, so this step matters only for its effect on
        // each directive.
        directives.forEach((Consumer<Scope>) Directive::toCanonicalSet);
        if (!ASSERTIONS_DISABLED && !pending.isEmpty()) {
            throw new AssertionError();
        }
        // The owner is widened by the transformer, while directives and pending pass to the new
        // graph unchanged.
        return new EmptyGraph(getOwner().union(transformer), buffer.build(), directives, pending);
    }

    public EmptyGraph reduce(Container container) {
        // A sealed container leaves the graph untouched; otherwise a copy with the same owner,
        // wrappers and lists is returned after canonicalising.
        if (container.isSealed()) {
            return this;
        }
        this.directives.forEach((Consumer<Scope>) Directive::toCanonicalSet);
        if (!ASSERTIONS_DISABLED && !pending.isEmpty()) {
            throw new AssertionError();
        }
        return new EmptyGraph(getOwner(), wrappers, directives, pending);
    }

    public static void visitEach(NodeTransformer transformer, InsnList buffer, WrapperBase e) {
        ConsumerHelper.emitIfVisible(transformer, e, buffer::add);
    }

    @Override
    public void accept(DefaultSource sink) {
    }

    /**
     * Starts a Plan from the class context, origin and wrappers, passing zero as its final
     * argument.
     */
    public static Plan create(ClassContext owner, Origin source, List wrappers) {
        return new Plan(owner, source, wrappers, 0);
    }
}
