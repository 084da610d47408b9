/*
 * An abstract rewrite with three queries: the candidate itself, whether it is enabled and whether
 * it is special.
 */
package app.collect;

/**
 * A rewriting that may replace an instruction (BaseCandidate builds the replacement): whether it
 * is on, and whether it is one of the special ones.
 */
public abstract class RewriteCandidate {
    public abstract RewriteCandidate self();

    public abstract boolean isEnabled();

    public abstract boolean isSpecial();
}
