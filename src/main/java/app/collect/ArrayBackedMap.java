/*
 * Holds one shared empty map, built from an empty HashMap and the empty list; the class cannot be
 * instantiated.
 */
package app.collect;

import java.util.HashMap;

/** Holds the shared empty immutable map. */
public final class ArrayBackedMap {
    public static final ImmutableMapBase EMPTY = new ImmutableEntryMap(new HashMap(0), RegularImmutableList.EMPTY);

    private ArrayBackedMap() {
    }
}
