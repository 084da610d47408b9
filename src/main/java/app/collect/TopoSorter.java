/*
 * Sorts elements by the target they resolve to. The constructor visits the context's interfaces.
 * Elements that are not skipped and have no target go into the sorted list. The rest are filed in
 * pending under their target. propagate then walks pending from a given element, applying a
 * function at each step and passing its result on to every element waiting on that one.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.BiFunction;

public final class TopoSorter {
    public final ArrayList sorted = new ArrayList();
    public final ClassContext context;
    public final IdentityHashMap<ElementInfo, List<ElementInfo>> pending = new IdentityHashMap<>();

    public TopoSorter(ClassContext context) {
        this.context = context;
        addNodes(context.getData().interfaces());
    }

    public final void propagate(Object carryValue, BiFunction<ElementInfo, Object, Object> propagator, ElementInfo current) {
        Object next = propagator.apply(current, carryValue);
        // Each waiting element receives the value computed for current, not the original
        // carryValue. An element with no entry in pending ends that branch of the recursion.
        pending.getOrDefault(current, Collections.emptyList()).forEach(pred -> propagate(next, propagator, pred));
    }

    public final void visit(ElementInfo element) {
        if (!element.isSkipped()) {
            Resolver resolver = context;
            Tag tag = element.tag;
            // Elements without a target are roots; the others wait under their target
            ElementInfo target = ElementInfo.fromTarget(tag == element.rootTag ? element : resolver.lookupDirect(tag));
            if (target != null) {
                // IdentityHashMap keys by reference, so equal but distinct target objects get
                // separate lists.
                pending.computeIfAbsent(target, key -> newList(key)).add(element);
            } else {
                sorted.add(element);
            }
        }
    }

    public final ArrayList getSorted() {
        return sorted;
    }

    public static List newList(ElementInfo key) {
        return new ArrayList();
    }

    public final void addNodes(Collection<ElementInfo> nodes) {
        nodes.forEach(this::visit);
    }
}
