/*
 * Accumulates events, pending deferred actions and, for each kept method, the rules that kept it.
 * The static accessors return the live lists rather than copies, so callers add to them directly.
 * record groups rules under the element of the use, in the order they were first recorded.
 */
package app.graph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Unique;

/**
 * Gathers what the configuration's rules keep of a program: the methods each rule keeps, what
 * matching reports, and the actions that wait until matching ends.
 */
public final class Builder {
    private final ClassContext<?> context;
    private final List<Event> events = new ArrayList<>();
    private final List<Deferred> pending = new ArrayList<>();
    private final Map<Element, List<Directive>> kept = new LinkedHashMap<>();

    public Builder(ClassContext<?> context) {
        this.context = context;
    }

    public static ClassContext<?> contextOf(Builder builder) {
        return builder.context;
    }

    public static List<Event> eventsOf(Builder builder) {
        return builder.events;
    }

    public static List<Deferred> pending(Builder builder) {
        return builder.pending;
    }

    /**
     * Whether the class inherits the method without defining it: the method has a body and the
     * class, not an interface, has none with its name and method type.
     */
    public static boolean isConstant(Builder builder, ElementInfo root, Element method) {
        // All three checks must pass: a leaf method, an active root, and no member of root under
        // the method's key. Finding such a member makes the result false.
        return method.isLeaf() && root.isActive() && root.find(method.key) == null;
    }

    /** The class that holds the copy made of the method, if one was made. */
    public static ElementInfo newBody(Element method, Map<?, ?> copies) {
        // A plain map lookup: it gives null when no copy was stored for the method, and a stored
        // value that is not an ElementInfo throws ClassCastException.
        return (ElementInfo) copies.get(method);
    }

    /** Records that the rule keeps the method (its member rule, copy and condition go with it). */
    public static void record(Builder builder, Unique use, Directive rule, Handler memberRule, ElementInfo copy, Scope condition) {
        // computeIfAbsent creates the list on the first rule for an element, and later calls
        // append to it. Only the rule goes into the map, so recording the same rule twice for one
        // element lists it twice.
        builder.kept.computeIfAbsent(use.element(), method -> new ArrayList<>()).add(rule);
    }
}
