/*
 * Collects what a graph visit reports and writes it out afterwards. addPending stores items.
 * visitNode and putNode store their arguments while holding a lock on the target collection, then
 * pass them to visitHandler or putHandler. writeOutput is meant to run once visiting is done: it
 * writes the pending items in sorted order, then sorts the key/value entries by tag and passes the
 * matching elements to GraphOutput. Member callbacks go to sink, visitEdge goes to pairHandler and
 * visitStrictfp goes to edgeHandler; the remaining visit methods do nothing.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.graph.GraphNode;
import app.graph.MemberVisitor;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;

/** Visitor that records nodes, pending items and keyed values, forwards them
 * to the supplied handlers, and writes them out in sorted order via
 * {@link #writeOutput()}.
 */
public final class ClassGraphWriter extends ClassGraphVisitor {

    private static final boolean ASSERTIONS_DISABLED = true;

    /**
     * Keys are compared by reference. Two distinct NodeKey objects that are equal still get
     * separate entries, while a second putNode with the same key object replaces the earlier
     * value.
     */
    public final IdentityHashMap valuesByKey;

    /**
     * Filled only by addPending and sorted in place by sortPending.
     */
    public final ArrayList pendingItems;

    public final ArrayList visitedNodes;

    public final ClassContext options;

    public final BiConsumer putHandler;

    public final BiConsumer visitHandler;

    public final BiConsumer edgeHandler;

    public final MemberVisitor sink;

    public final BiConsumer pairHandler;

    /**
     * All three collections start empty; the handlers and sink are stored as given and invoked
     * from the visit callbacks.
     */
    public ClassGraphWriter(ClassContext options,
                            BiConsumer putHandler,
                            BiConsumer visitHandler,
                            BiConsumer edgeHandler,
                            MemberVisitor sink,
                            BiConsumer pairHandler) {
        this.valuesByKey = new IdentityHashMap();
        this.pendingItems = new ArrayList();
        this.visitedNodes = new ArrayList();
        this.options = options;
        this.putHandler = putHandler;
        this.visitHandler = visitHandler;
        this.edgeHandler = edgeHandler;
        this.sink = sink;
        this.pairHandler = pairHandler;
    }

    /**
     * Casts the entry key to NodeKey, so an entry with any other key type throws
     * ClassCastException while sorting.
     */
    public static Tag sortKeyOf(Map.Entry entry) {
        return ((NodeKey) entry.getKey()).tag;
    }

    @Override
    public final void addPending(PendingItem item) {
        // Each collection is guarded by its own monitor, so adds to different collections do not
        // block one another.
        synchronized (pendingItems) {
            pendingItems.add(item);
        }
    }

    @Override
    public final void visitNode(VisitedNode node, Context2 ctx) {
        synchronized (visitedNodes) {
            visitedNodes.add(node);
        }

        // The handler runs after the lock is released, so a slow handler does not hold up other
        // visitNode callers.
        visitHandler.accept(node, ctx);
    }

    @Override
    public final void putNode(NodeKey key, Context2 value) {
        synchronized (valuesByKey) {
            valuesByKey.put(key, value);
        }

        putHandler.accept(key, value);
    }

    /** Writes the pending items in sorted order, then collects the members of
     * the mappings, sorted by tag, whose edges contain the option's tag value
     * and passes them to {@link GraphOutput}.
     */
    public final void writeOutput() {
        // Pending items are written before the mapped elements are collected and handed to
        // GraphOutput.
        sortPending();
        writeSortedMappings();
    }

    public final void collectMatching(Set set, Map.Entry entry) {
        NodeKey key = (NodeKey) entry.getKey();
        Context2 data = (Context2) entry.getValue();

        // Walks the key's cache with a no-op pair action and a no-op discard before the edge test.
        key.cache.walk(PairAction.noOp(), Discards.noop());

        // The element is kept only when the key's edge entries contain the tag value from options;
        // all other entries are dropped.
        if (key.edges.entries.contains(options.getTag().value))
            set.add(data.getElement());
    }

    public final void sortPending() {
        // Uses natural ordering, so every PendingItem must be mutually Comparable or the sort
        // throws ClassCastException.
        Collections.sort(pendingItems);
        ClassGraphWriter obj = this;
        pendingItems.forEach((Consumer) (item) -> {
            obj.writeEntry((PendingItem) item);
        });
    }

    public final void writeSortedMappings() {
        Set set;
        // Sorts a copy of the entries, leaving the identity map itself unchanged.
        ArrayList sorted = new ArrayList(valuesByKey.entrySet());
        sorted.sort(
                Comparator.comparing((extracted) -> sortKeyOf((Map.Entry) extracted)));
        set =  Sets.newSet();
        ClassGraphWriter obj = this;
        sorted.forEach((Consumer<Map.Entry>) (entry) -> obj.collectMatching(set, entry));
        // GraphOutput receives the set even when no entry matched, in which case the set is empty.
        GraphOutput.write(options, set);
    }

    private void writeEntry(PendingItem item) {
        item.getOutput().addTo(item.getRef(), options);
    }

    @Override
    public final void visitThis(Context2 ctx) {
        if (!ASSERTIONS_DISABLED)
            throw new AssertionError();
    }

    @Override
    public final void visitImport(Context2 ctx) {
    }

    @Override
    public final void visitStatic(Context2 ctx) {
    }

    @Override
    public final void visitElement(ElementInfo element) {
    }

    @Override
    public final void visitMemberFor(TypeMember member) {
        sink.visitMember(member);
    }

    @Override
    public final void visitNative(Context2 ctx) {
    }

    @Override
    public final void visitCatch(Context2 ctx) {
        // Each GraphNode that the sink yields for this context is registered.
        sink.visitEach(ctx, (Consumer<GraphNode>) GraphNode::register);
    }

    @Override
    public final void visitNew(Context2 ctx) {
        if (!ASSERTIONS_DISABLED)
            throw new AssertionError();
    }

    @Override
    public final void visitEdge(Context2 first, Context2 second) {
        pairHandler.accept(first, second);
    }

    @Override
    public final void visitIf(Context2 ctx) {
    }

    @Override
    public final void visitFun(TypeMember member) {
        sink.visitMember(member);
    }

    @Override
    public final void visitData(Context2 target, Context2 nextCandidate) {
    }

    @Override
    public final void visitInstanceof(TypeMember member) {
        sink.visitMember(member);
    }

    @Override
    public final void visitSynchronized(Context2 ctx) {
    }

    @Override
    public final void visitStrictfp(Context2 first, Context2 second) {
        edgeHandler.accept(first, second);
    }

    @Override
    public final void visitPublic(TypeMember member) {
        sink.visitMember(member);
    }

    @Override
    public final void visitPrivate(Context2 ctx) {
        if (!ASSERTIONS_DISABLED)
            throw new AssertionError();
    }

    @Override
    public final void visitClassBody(Context2 ctx) {
    }
}
