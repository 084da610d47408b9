/*
 * Tracks which Elements have been visited for an Options graph. markVisited calls the visitor and
 * records the owner before adding to seen, so both side effects also happen on repeat visits; its
 * return value tells whether the element was new.
 */
package app.graph;

import java.util.Collections;
import java.util.Set;
import java.util.function.BiConsumer;

import analysis.resolve.Element;
import analysis.resolve.Unique;

import app.collect.Sets;

public final class VisitTracker {
    public final Options graph;
    public final Set<Element> seen;
    public final BiConsumer<Element, Node> visitor;

    public VisitTracker(Options graph, BiConsumer<Element, Node> visitor) {
        this.graph = graph;
        this.seen = Sets.newSet();
        this.visitor = visitor;
    }

    public boolean isSeen(Unique left) {
        Element key = left.element();
        return seen.contains(key);
    }

    public boolean markVisited(Node node, Unique left) {
        Element right = left.element();
        visitor.accept(right, node);
        Options.record(graph, left.owner());
        return seen.add(right);
    }

    /**
     * Returns the live set, unlike getSeen, which gives a read-only view.
     */
    public static Set<Element> seenOf(VisitTracker tracker) {
        return tracker.seen;
    }

    public Set<Element> getSeen() {
        return Collections.unmodifiableSet(seen);
    }

    public boolean contains(Element left) {
        Element key = left;
        return seen.contains(key);
    }

}
