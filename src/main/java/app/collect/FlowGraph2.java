/*
 * Accumulates a flow graph in phases. Direct additions go into forward, edges and parents, while
 * addAssign and addForwardWork route each new link through the current mappings into three work
 * maps. switchPhase folds each work map into its main map and empties it. build asserts that this
 * has happened before handing the maps to a TypeMapper.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.LabeledNode;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

public final class FlowGraph2 {
    public final MultiMap forward;
    public final Relation edges;
    public final Relation reverseEdges;
    public final MultiMap workForward;
    public final MultiMap workBackward;
    public final MultiMap parents;
    /**
     * An IdentityHashMap, so keys are matched by reference rather than by equals.
     */
    public final IdentityHashMap pending;

    public FlowGraph2() {
        this.forward = MultiMap.create();
        this.edges = Relation.create();
        this.parents = MultiMap.create();
        this.pending = new IdentityHashMap();
        this.reverseEdges = Relation.create();
        this.workForward = MultiMap.create();
        this.workBackward = MultiMap.create();
    }

    public final void addForward(Descriptor2 source, Descriptor2 target) {
        forward.put(source, target);
    }

    private boolean checkSingle(Key key) {
        // Always returns true so it can sit inside allMatch; the real check is the assert, which
        // runs only when assertions are enabled.
        assert parents.getValues(key).size() == 1 || parents.isTransient(key);
        return true;
    }

    public final void addEdges(Iterable fields, Descriptor2 source, Descriptor2 target) {
        // Preconditions: at least one field differs from source, no field is yet a forward value,
        // and target is among the fields.
        assert Streams2.streamOf(fields).anyMatch(field -> isNotSame(source, (Descriptor2) field));
        assert Streams2.streamOf(fields).noneMatch(forward::containsValue);
        assert Checks2.isMember(fields, target);
        for (Object field : fields)
            forward.put((Descriptor2) field, source);
        forward.connect(source, target);
    }

    public final void addEdge(Key source, Key target) {
        edges.put(source, target);
    }

    public final void addSubsetEdge(Key source, Key target) {
        edges.put(source, target);
        putParent(source, target, false);
    }

    public final void addAssign(Key source, Key target) {
        // If edges maps A to {B, C}, addAssign(A, T) records B to T and C to T; if A has no edges,
        // it records A to T itself.
        Set values = edges.getValues(source);
        if (values.isEmpty())
            reverseEdges.put(source, target);
        else for (Object k : values)
            reverseEdges.put((Key) k, target);
        MultiMap p = parents;
        MultiMap w = workBackward;
        Set pValues = p.getValues(source);
        if (pValues.isEmpty())
            w.put(source, target);
        else {
            for (Object k : pValues)
                w.put((LabeledNode) k, target);
            // When getSingle yields a parent, target is also connected to it.
            LabeledNode single = (LabeledNode) p.getSingle(source);
            if (single != null)
                w.connect(target, single);
        }
    }

    public final void addEdgeWithPending(Key source, Key target, ArrayList values) {
        edges.put(source, target);
        // Empty lists are not stored; a non-empty list replaces any list already pending for
        // source.
        if (values.size() > 0)
            pending.put(source, values);
    }

    public final void addForwardWork(Descriptor2 source, Descriptor2 target) {
        MultiMap f = forward;
        MultiMap w = workForward;
        Set values = f.getValues(source);
        if (values.isEmpty())
            w.put(source, target);
        else {
            for (Object k : values)
                w.put((LabeledNode) k, target);
            LabeledNode single = (LabeledNode) f.getSingle(source);
            if (single != null)
                w.connect(target, single);
        }
    }

    public final Key getParent(Key key) {
        MultiMap p = parents;
        assert p.containsKey(key);
        return (Key) p.get(key);
    }

    public final void addAllPending(Key source, List list) {
        Set values = edges.getValues(source);
        if (values.isEmpty()) {
            // A missing list is created empty, with the incoming size as its capacity, and then
            // filled by addAll, so repeated calls append.
            List l = (List) pending.computeIfAbsent(source, k -> newPendingList(list, (Key) k));
            l.addAll(list);
        }
        else {
            for (Object k : values) {
                List l = (List) pending.computeIfAbsent((Key) k, key -> newListCopy(list, (Key) key));
                l.addAll(list);
            }
        }
    }

    public final void putParent(Key key, Key parent, boolean transitive) {
        MultiMap p = parents;
        p.put(key, parent);
        // A transitive link also connects parent back to key.
        if (transitive)
            p.connect(parent, key);
    }

    // Merges the pending work maps into the main maps and clears them.
    public final void switchPhase() {
        // Each block snapshots the keys of a work map, restricts the main map to them, merges the
        // work map in and clears it, leaving the work maps empty as build requires.
        Object[] rans = reverseEdges.keySnapshot();
        edges.retainKeys(rans);
        reverseEdges.forEachGroup((BiConsumer<Set, Key>) edges::addAllFor);
        reverseEdges.clear();

        MultiMap f = forward;
        MultiMap w = workForward;
        rans = w.keySnapshot();
        f.retainKeys(rans);
        f.absorb(w);
        w.clear();

        MultiMap p = parents;
        w = workBackward;
        rans = w.keySnapshot();
        p.retainKeys(rans);
        p.absorb(w);
        w.clear();
    }

    public final TypeMapper build(ClassContext ctxt, PackedData settings) {
        // These asserts require switchPhase to have run after the last work-map addition, and each
        // parent entry to be single or transient.
        assert reverseEdges.isEmpty();
        assert workForward.isEmpty();
        assert workBackward.isEmpty();
        assert parents.keys().stream().allMatch(this::checkSingle);
        // edges is passed as a snapshot, while pending, forward and parents are passed as the
        // objects themselves.
        return new TypeMapper(ctxt, settings, pending, forward, edges.snapshot(), parents, 0);
    }

    public static List newPendingList(List from, Key unused) {
        // The key argument is ignored, and the list starts empty with capacity from.size().
        return new ArrayList(from.size());
    }

    public static List newListCopy(List from, Key unused) {
        return new ArrayList(from.size());
    }

    public static boolean isNotSame(Descriptor2 source, Descriptor2 node) {
        return node != source;
    }
}
