/*
 * A mutable base for a builder; signature stores the key in source and returns this, so calls can
 * be chained.
 */
package analysis.resolve;

/**
 * The part of a method lookup result's builder that holds the two references: source is the
 * reference, key the rebound reference.
 */
public class PlanBase {
    public Object source;
    public Object key;

    /** Sets the reference. */
    public PlanBase signature(Key reference) {
        source = reference;
        return this;
    }
}
