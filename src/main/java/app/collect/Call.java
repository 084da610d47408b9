/*
 * An abstract Invocation kind for field instructions; its constructor passes the receiver, the
 * owning block and the arguments straight up.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Descriptor2;

/** A field instruction whose field a DependencyTracker2 may register. */
public abstract class Call extends Invocation {
    protected Call(Descriptor2 receiver, Block owner, List args) {
        super(receiver, owner, args);
    }
}
