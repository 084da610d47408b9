/*
 * Declares one method that supplies an ObjectIterator over the elements.
 */
package app.collect;

/** Something whose elements can be walked with an ObjectIterator. */
public interface ObjectIterable {
    ObjectIterator objectIterator();
}
