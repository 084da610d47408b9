/*
 * Marks an item as a type definition that may be excluded.
 */
package app.collect;

/** A definition of a type that an application may keep whatever is removed. */
public interface TypedItem extends Item {
    boolean isExcluded();
}
