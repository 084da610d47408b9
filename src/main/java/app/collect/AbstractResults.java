/*
 * Declares computing an analysis's results for a session under the given options.
 */
package app.collect;

import java.util.Collection;

import analysis.resolve.Descriptor;

/** Gives the results of an analysis of a session. */
public abstract class AbstractResults {
    public abstract Collection collect(Session session, Descriptor analysis, Options options);
}
