/*
 * Keeps one Ids table for types. Each value's index is the order in which it was first interned.
 */
package dex.items;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives the items of a dex file their indexes; getTypeIds holds the types.
 */
public class DexWriter {
    private final Ids typeIds = new Ids();

    public Ids getTypeIds() {
        return typeIds;
    }

    /** Values in the order they were first interned, each with its position as index. */
    public static class Ids {
        private final Map<Object, Integer> indexes = new LinkedHashMap<Object, Integer>();

        public void intern(Object value) {
            // size() before insertion is the next free index, and putIfAbsent leaves a repeat at
            // its first index: interning A, B, A gives A 0 and B 1.
            indexes.putIfAbsent(value, indexes.size());
        }

        /** -1 for a value that was never interned. */
        public int indexOf(Object value) {
            Integer index = indexes.get(value);
            return index == null ? -1 : index;
        }
    }
}
