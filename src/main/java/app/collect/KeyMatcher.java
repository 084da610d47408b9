package app.collect;

import analysis.resolve.Key;

/** Tells the methods it accepts by their reference. */
public abstract class KeyMatcher {
    public abstract boolean accepts(Key key);
}
