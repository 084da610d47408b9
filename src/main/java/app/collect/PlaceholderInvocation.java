/*
 * An abstract Invocation for a value whose result is not known yet; it passes the receiver
 * descriptor, owner block and arguments to Invocation unchanged.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Descriptor2;

/** A field instruction that stands for a value not worked out yet, which any object or array target may take (CachingEvaluator). */
public abstract class PlaceholderInvocation extends Invocation {
    protected PlaceholderInvocation(Descriptor2 receiver, Block owner, List args) {
        super(receiver, owner, args);
    }
}
