/*
 * Holds a size and an ordering, both fixed once through the protected constructor.
 */
package app.collect;

/** A collection known by its size and the ordering of its elements (EmptyCollection: none, natural order). */
public abstract class SizedCollection {
    public final int size;
    public final Ordering ordering;

    protected SizedCollection(int size, Ordering ordering) {
        this.size = size;
        this.ordering = ordering;
    }
}
