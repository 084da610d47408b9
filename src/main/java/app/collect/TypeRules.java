/*
 * Keeps the blocked tags in a concurrent set, so threads may add and query together, and checks
 * whether a type is public in a context.
 */
package app.collect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Tag;

/** Which classes the propagation of callbacks leaves alone, and which it may reach (Propagator). */
public final class TypeRules {
    /** The classes whose methods get no callbacks. */
    public final Set<Tag> blocked = ConcurrentHashMap.newKeySet();

    /**
     * Only the tag matters here; the context is not consulted.
     */
    public boolean isBlocked(ClassContext context, Tag type) {
        return blocked.contains(type);
    }

    /** A class that the context defines and that is public. */
    public boolean isAccessible(Tag type, ClassContext context) {
        Frame frame = context.lookup(type);
        return frame != null && frame.getAccessFlags().isPublic();
    }
}
