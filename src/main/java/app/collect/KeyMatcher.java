/*
 * Subclasses decide acceptance for each Key; being a Translation, a matcher also stands for a
 * translated body.
 */
package app.collect;

import analysis.resolve.Key;

/** Tells the methods it accepts by their reference; as a translation of a body, one that accepts none is never (NeverPredicate). */
public abstract class KeyMatcher extends Translation {
    public abstract boolean accepts(Key key);
}
