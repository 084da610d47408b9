/*
 * Holds two method keys, both null until the caller sets them.
 */
package app.collect;

import analysis.resolve.Key;

/** The two methods whose calls a policy rewrites besides those it excludes (MethodInliner2). */
public final class Exemptions {
    public Key primaryKey, secondaryKey;
}
