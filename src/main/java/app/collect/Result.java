/*
 * An answer that is a SetLike of found links. isResolved defaults to true, so only implementations
 * that override it report an unresolved reference.
 */
package app.collect;

/** The answer of resolving a reference or of a lookup: the links found, or that it could not be resolved. */
public interface Result extends SetLike {
    /** The answer that finds nothing. */
    static Result empty() {
        return EmptySet.getInstance();
    }

    /** False when the reference could not be resolved. */
    default boolean isResolved() {
        return true;
    }
}
