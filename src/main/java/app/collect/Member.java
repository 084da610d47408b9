/*
 * Lets code ask a class member whether it is static, which class holds it, and what its access
 * flags are.
 */
package app.collect;

/**
 * A field or method of a class.
 */
public interface Member {
    boolean isStatic();

    /** The class that holds the member. */
    analysis.resolve.Tag getTag();

    analysis.resolve.AccessFlags getAccessFlags();
}
