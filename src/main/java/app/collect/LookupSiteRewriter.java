/*
 * Works on a body whose walk stands just after a service load: rewrite swaps the load and its
 * iterator() call for one call of the given method, then may drop the call that gave the class
 * loader.
 */
package app.collect;

import java.util.Collections;

import analysis.resolve.Key;

/**
 * Rewrites one service load of a body (MethodEmitter): the load and the iterator() call that
 * reads it become one static call of a method that gives the iterator, and the call that gave
 * the load's class loader goes too once nothing else reads it. The walk over the body stands at
 * the load.
 */
public final class LookupSiteRewriter {
    public final FlowGraph graph;
    public final ChainedIterator iter;
    public final Invoke load;

    public LookupSiteRewriter(FlowGraph graph, ChainedIterator iter, Invoke load) {
        this.graph = graph;
        this.iter = iter;
        this.load = load;
    }

    public void rewrite(Invoke classLoaderCall, Key method) {
        // The iterator() call comes after the load, so dropping it leaves the walk where it is.
        AbstractInstruction iteratorCall = load.getBlock().getCall();
        iteratorCall.detach();
        iteratorCall.owner.instructions.remove(iteratorCall);
        // The new call takes no arguments and gets the iterator() call's block, so whatever read
        // the iterator now reads the new call.
        iter.set(new Invoke(0x71, method, -1, iteratorCall.getBlock(), Collections.emptyList()));

        // The loader call stays when it is null, has no block, or its block still has a value.
        if (classLoaderCall == null || classLoaderCall.getBlock() == null || classLoaderCall.getBlock().hasValue()) {
            return;
        }
        // The class loader call comes before: the walk goes back to it and forth again.
        int steps = 0;
        while (iter.previous() != classLoaderCall) {
            steps++;
        }
        iter.remove();
        for (int i = 0; i < steps; i++) {
            iter.next();
        }
    }
}
