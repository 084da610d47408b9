/*
 * Hands out stable indexes into a string table that grows in first-use order. The copy constructor
 * shares both the list and the map rather than copying them, so an index given by either context
 * stays valid for both.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a writer of metadata messages shares: the string table that the messages index. A string
 * is stored once; asking again gives the same index.
 */
public class SerializerContext {
    public final List<String> strings;
    private final Map<String, Integer> indexes;

    public SerializerContext() {
        this.strings = new ArrayList<>();
        this.indexes = new HashMap<>();
    }

    /** A context over the string table of another, so that both index the same strings. */
    public SerializerContext(SerializerContext table) {
        this.strings = table.strings;
        this.indexes = table.indexes;
    }

    /**
     * The first request appends the string and records its position; e.g. "a", then "b", then "a"
     * yield 0, 1, 0. Entries are never removed, so indexes never move.
     */
    public final int getIndex(String string) {
        Integer index = indexes.get(string);
        if (index == null) {
            index = strings.size();
            strings.add(string);
            indexes.put(string, index);
        }
        return index;
    }

    public final List<String> getStrings() {
        return strings;
    }

    /** A class name's index; a local class's name is stored with the leading '.' that marks it. */
    public final int lookup(String name, boolean local) {
        return getIndex(local ? "." + name : name);
    }
}
