/*
 * Adds no state: the constructor hands the receiver descriptor, owner block and argument list
 * straight to Invocation.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Descriptor2;

/** A field instruction that wraps its first operand, whose value decides whether it applies (Invocation.isApplicable). */
public abstract class WrapperInvocation extends Invocation {
    protected WrapperInvocation(Descriptor2 receiver, Block owner, List args) {
        super(receiver, owner, args);
    }
}
