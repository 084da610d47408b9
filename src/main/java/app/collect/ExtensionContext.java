/*
 * Holds the string table and type table that metadata messages index into, and hands out lookups
 * over both.
 */
package app.collect;

import java.util.List;
import java.util.function.IntFunction;

/**
 * What a reader of metadata messages needs besides the message: the strings that the messages
 * index (d2) and the table of types that they refer to by id.
 */
public class ExtensionContext {
    public final List<String> strings;
    public final List<Meta> types;

    public ExtensionContext(List<String> strings, List<Meta> types) {
        this.strings = strings;
        this.types = types;
    }

    public final String getString(int index) {
        // An index outside the list throws IndexOutOfBoundsException, as List.get does.
        return strings.get(index);
    }

    /** Turns a string-table index into its text. */
    public final IntFunction<String> getNameResolver() {
        // The resolver reads the list held here, so later changes to that list are seen.
        return this::getString;
    }

    public final List<Meta> getTypeTable() {
        return types;
    }
}
