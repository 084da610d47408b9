/*
 * Holds the pieces of one resolver choice: the class context plus either a spec or a cached flag.
 * The public constructor gives the spec form, which is never cached. withCache and plain both
 * leave spec null and differ only in the cached flag.
 */
package app.collect;

import analysis.resolve.ClassContext;

/**
 * The resolver that AbstractResolver.create makes for a run: built from a spec when the settings
 * enable it, else one with a cache (asynchronous indexing) or a plain one.
 */
public final class ResolverImpl {
    public final ClassContext context;
    public final Spec spec;
    public final boolean cached;

    public ResolverImpl(ClassContext context, Spec spec) {
        this(context, spec, false);
    }

    private ResolverImpl(ClassContext context, Spec spec, boolean cached) {
        this.context = context;
        this.spec = spec;
        this.cached = cached;
    }

    public static ResolverImpl withCache(ClassContext context) {
        return new ResolverImpl(context, null, true);
    }

    public static ResolverImpl plain(ClassContext context) {
        return new ResolverImpl(context, null, false);
    }
}
