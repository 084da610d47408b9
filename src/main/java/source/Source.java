/*
 * Wraps one MethodHandles.Lookup, fixed at construction; the public field and getLookup give the
 * same instance.
 */
package source;

import java.lang.invoke.MethodHandles;

/** Where reflective lookups are made from: the lookup whose access decides what is reachable. */
public final class Source {
    public final MethodHandles.Lookup lookup;

    public Source(MethodHandles.Lookup lookup) {
        this.lookup = lookup;
    }

    public MethodHandles.Lookup getLookup() {
        return lookup;
    }
}
