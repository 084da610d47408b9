/*
 * Holds what is known of the class stored into a field: one type tag, or nothing when type is
 * null. A shared UNKNOWN instance stands for the nothing-known case. resolve keeps a subject only
 * when the resolver can find its class.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;

/** What is known of the class of the values stored into a field: one class, or nothing (complete). */
public final class Subject {
    private static final Subject UNKNOWN = new Subject(null);

    public final Tag type;

    public Subject(Tag type) {
        this.type = type;
    }

    public static Subject unknown() {
        return UNKNOWN;
    }

    /** True when nothing is known. */
    public boolean isComplete() {
        return type == null;
    }

    /** The subject, when the resolver knows its class; else nothing known. */
    public Subject resolve(ClassContext context, Resolver resolver) {
        // Returns this only when the type is set and resolver.lookup finds it; otherwise it
        // collapses to the shared unknown subject.
        return type != null && resolver.lookup(type) != null ? this : UNKNOWN;
    }
}
