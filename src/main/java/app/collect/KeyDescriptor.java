/*
 * Whether a key is repeated is fixed at construction; subclasses supply compareTo, which orders
 * the keys in the map.
 */
package app.collect;

/** A key of a SortedArrayMap; values under a repeated key are lists, frozen with the map. */
public abstract class KeyDescriptor implements Comparable {
    public final boolean repeated;

    public KeyDescriptor(boolean repeated) {
        this.repeated = repeated;
    }
}
