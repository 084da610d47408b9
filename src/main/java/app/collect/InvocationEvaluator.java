/*
 * Gives one Decision for an access moving from a source method to a target, given the destination
 * options and a listener.
 */
package app.collect;

import analysis.resolve.Context2;

/** Decides whether a field instruction may be taken from one method into another (CachingEvaluator). */
public interface InvocationEvaluator {
    Decision evaluate(Invocation access, Context2 source, Context2 target, Options destination, Listener listener);
}
