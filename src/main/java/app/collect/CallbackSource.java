/*
 * A lookup from a class to the Callback it receives.
 */
package app.collect;

import analysis.resolve.ElementInfo;

/** Gives the callback of a class that gets callback methods (Propagator). */
public interface CallbackSource {
    Callback resolve(ElementInfo type);
}
