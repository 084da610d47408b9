/*
 * Tracks a walk over Context2 entries and records which ElementInfo values depend on which. A
 * caller sets the pending elements with setPending while visited, queued and stack are empty,
 * pushes contexts through push or tryEnqueue, and marks elements with markVisited.
 * recordDependencies and seedDependents copy pending into the identity-keyed dependents map, which
 * hasDependency and hasSelfDependency then query. reset drains the stack, handing each popped
 * context to a DependentConsumer, and empties visited and queued so the next setPending finds them
 * empty; dependents and pending survive a reset.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class DependencyTracker {
    private static final boolean $assertionsDisabled = true;
    final public ClassContext graph;
    public final Set<ElementInfo> visited;
    public final SafeMap queued;
    public final ArrayDeque<Context2> stack;
    /**
     * Keyed by identity, so two equal but distinct elements keep separate dependent sets.
     */
    public final IdentityHashMap<Object, Set<Object>> dependents;
    public final PageList context;
    public final Set<ElementInfo> nodes;
    public Collection<ElementInfo> pending;


    public DependencyTracker(ClassContext graph, PageList context) {
        this.graph = graph;
        this.visited = Sets.newHashSet();
        this.queued = SafeMap.newIdentityMap();
        this.stack = new ArrayDeque();
        this.dependents = new IdentityHashMap();
        this.context = context;
        this.nodes = Nodes.nodesOf(context);
    }

    /**
     * Pops from the end, so contexts are handed over in reverse push order; the loop ends only
     * when the stack is empty.
     */
    public final void reset() {
        while (true) {
            if (this.stack.isEmpty()) {
                break;
            }
            Context2 last = this.stack.removeLast();
            last.forEachDependent(new DependentConsumer(this, last));
        }
        this.visited.clear();
        this.queued.clear();
    }

    public final boolean hasDependency(ElementInfo elementInfo, ElementInfo elementInfo2) {
        // An element with no entry yields the empty set, so this answers false rather than
        // failing.
        return ((Set) this.dependents.getOrDefault(elementInfo, Collections.emptySet())).contains(elementInfo2);
    }

    public final void recordDependencies(ElementInfo elementInfo) {
        if (!$assertionsDisabled && !this.nodes.contains(elementInfo)) {
            throw new AssertionError();
        }
        ((Set) this.dependents.computeIfAbsent(elementInfo, Lambdas.wrap(Sets::newHashSet))).addAll(this.pending);
    }

    public final boolean hasSelfDependency(ElementInfo elementInfo) {
        return ((Set) this.dependents.getOrDefault(elementInfo, Collections.emptySet())).contains(elementInfo);
    }

    /**
     * A context that queued.add does not accept is refused: the method returns false and the stack
     * is left unchanged.
     */
    public final boolean tryEnqueue(Context2 context2) {
        if (this.queued.add(context2)) {
            this.stack.addLast(context2);
            return true;
        }
        return false;
    }

    public final void seedDependents() {
        for (ElementInfo next : this.pending) {
            ((Set) this.dependents.computeIfAbsent(next, Lambdas.wrap(Sets::newHashSet))).add(next);
        }
    }

    public final void setPending(Collection<ElementInfo> collection) {
        if (!$assertionsDisabled) {
            if (!$assertionsDisabled && !this.visited.isEmpty()) {
                throw new AssertionError();
            } else if (!$assertionsDisabled && !this.queued.isEmpty()) {
                throw new AssertionError();
            }
        }
        if (!$assertionsDisabled && !$assertionsDisabled && !this.stack.isEmpty()) {
            throw new AssertionError();
        }
        // Keeps the caller's collection itself, so later changes to it show up in
        // recordDependencies, seedDependents and isSolePending.
        this.pending = collection;
    }

    /**
     * Expects a context not yet in queued; unlike tryEnqueue it returns nothing and appends to the
     * stack whatever queued.add reports.
     */
    public final void push(Context2 context2) {
        boolean add = this.queued.add(context2);
        if (!$assertionsDisabled && !add) {
            throw new AssertionError();
        }
        this.stack.add(context2);
    }

    /**
     * Unlike reset, leaves visited and queued as they are and hands no context to a
     * DependentConsumer.
     */
    public final void clearStack() {
        this.stack.clear();
    }

    public final boolean markVisited(ElementInfo elementInfo) {
        // True only the first time an element is added; later calls with it return false.
        return this.visited.add(elementInfo);
    }

    public final boolean isSolePending(ElementInfo elementInfo) {
        // Example: pending [a] with a gives true; [a, b] or [b] gives false.
        return this.pending.size() == 1 && this.pending.contains(elementInfo);
    }
}
