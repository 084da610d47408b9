/*
 * Turns statistics collection on for a set of passes. It holds a global switch and a set of pass
 * classes, and both must agree for a pass.
 */
package app.collect;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Whether passes collect statistics, and for which of them; off unless enabled is set. */
public final class Features {
    /**
     * volatile so that a change made on one thread is seen by passes running on others.
     */
    public static volatile boolean enabled;
    /**
     * A copy-on-write set, so lookups from many threads need no locking.
     */
    public static final Set<Class<?>> parts = new CopyOnWriteArraySet<>();

    private Features() {
    }

    /** True when statistics are on for the part. */
    public static boolean isEnabledFor(Class<?> part) {
        return enabled && parts.contains(part);
    }


    /**
     * Gives the same answer as isEnabledFor.
     */
    public static boolean isEnabled(Class<?> part) {
        return isEnabledFor(part);
    }
}
