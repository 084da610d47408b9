/*
 * Holds a class's field-narrowing constraints: an ordered list of argument slots, and a concurrent
 * map from element contexts to known facets. select returns the facets recorded for a method
 * context, or null when none are. getList exposes the live slot list.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementContext;
import analysis.resolve.Facets;

/**
 * The constraints that narrow the values of a class's fields (ValueCache): the argument slots that
 * decisions index, and the facets known for each context in which the class is made.
 */
public final class Timetable {
    public final ArrayList<Slot> slots = new ArrayList<>();
    public final Map<ElementContext, Facets> facets = new ConcurrentHashMap<>();

    /** The facets of the context, or null when none are known. */
    public Facets select(ClassContext context, ElementContext method) {
        // ConcurrentHashMap.get gives null when no facets were stored for method, and throws for a
        // null method.
        return facets.get(method);
    }

    public List<Slot> getList() {
        return slots;
    }
}
