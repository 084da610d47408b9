/*
 * Hands out a fresh set on each call; create is the same as newSet, and emptySet returns the JDK's
 * shared immutable empty set.
 */
package app.collect;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

/** Set factories. newSet() compares members by identity and may be filled from several threads; newHashSet() compares by equals. */
public final class Sets {
    private Sets() {
    }

    public static <T> Set<T> newSet() {
        // The synchronized wrapper covers single calls only; iterating needs a lock on the
        // returned set.
        return Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    public static <T> Set<T> create() {
        return newSet();
    }

    public static <T> HashSet<T> newHashSet() {
        return new HashSet<>();
    }

    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }
}
