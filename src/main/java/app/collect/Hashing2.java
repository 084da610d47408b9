/*
 * Combines an item's runtime class name with the parts its writer names into one hash code.
 */
package app.collect;

/** Hash codes of structured items, from the parts their writer names. */
public final class Hashing2 {
    private Hashing2() {
    }

    public static int hash(Object item, Writer2 writer) {
        // Equal parts under two different class names still usually give different codes, because
        // the class-name hash is weighted by 31.
        return 31 * item.getClass().getName().hashCode() + Equality.partsOf(item, writer).hashCode();
    }
}
