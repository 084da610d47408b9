/*
 * Works out a method's scope after rewriting from a resolver, a transformer and an optional
 * fallback scope. Only key does this work: a Frame scope is looked up again by the method's owner,
 * and every other scope passes through unchanged.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;
import analysis.resolve.Scope;

/**
 * Decides the scope that a method belongs under after rewriting: a method grouped under a class
 * belongs under the class that now holds it; any other scope stays. When the new holder has no
 * definition the method stays under its old scope, or under the fallback if one is given.
 */
public final class Dependency {
    public final Resolver types;
    public final NodeTransformer transformer;
    public final Scope fallback;

    public Dependency(Resolver types, NodeTransformer transformer, Scope fallback) {
        this.types = types;
        this.transformer = transformer;
        this.fallback = fallback;
    }

    /** The one for the context's current rewriting, with no fallback (ReferenceTracker); the int is ignored. */
    public Dependency(analysis.resolve.ClassContext<?> context, int unused) {
        // Uses the context both as the resolver and as the source of its transformer.
        this(context, context.getTransformer(), null);
    }

    public Scope key(Scope scope, Context2 method) {
        if (!(scope instanceof Frame)) {
            return scope;
        }
        Frame holder = types.lookup(method.getOwner());
        // A frame found for the owner wins; otherwise the fallback is used, and without one the
        // old scope. E.g. with no fallback and no frame for the owner, the scope passed in comes
        // back.
        return holder != null ? holder : fallback != null ? fallback : scope;
    }
}
