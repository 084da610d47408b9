/*
 * Holds the kinds of synthesized items, each a number and a path that becomes its classes' name
 * suffix, plus a column key and a check of dotted type names. SyntheticItems owns one table and
 * passes it to the kind-choosing functions its callers give, so a kind is picked by reading a
 * field of that table.
 */
package app.binding;

/**
 * The kinds of items the compiler synthesizes, as a table: the kind that marks a synthesized
 * item and the column that a kind's classes are kept in step by.
 */
public final class SymbolTable {
    /**
     * The kind given at construction; SyntheticItems passes kind 0 with path "Synthetic".
     */
    public final SymbolKey symbolKey;
    public final ColumnKey sync;

    /** The kinds of classes a lowering makes: for an owner, for a name, for a type (CodeLowerer). */
    public final SymbolKey ownerKey = new SharedBinding(1, "Owner", false);
    /**
     * Each table makes its own instances of these kinds, so two tables never share a kind object,
     * even for the same path.
     */
    public final SymbolKey nameKey = new SharedBinding(2, "Name", false);
    public final SymbolKey typeKey = new SharedBinding(3, "Type", false);

    public SymbolTable(SymbolKey symbolKey, ColumnKey sync) {
        this.symbolKey = symbolKey;
        this.sync = sync;
    }

    /** A kind of synthesized item: its number and the name part its classes carry. */
    public abstract static class SymbolKey {
        public final int index;
        public final String path;

        protected SymbolKey(int index, String path) {
            this.index = index;
            this.path = path;
        }

        @Override
        public String toString() {
            return path;
        }
    }

    /** A column of the table, by name. */
    public static final class ColumnKey {
        public final String name;

        public ColumnKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    // The check of the type names that a dex file is written with (SetCollector with assertions on, ReferenceTracker).

    /** The character that separates the parts of a type's name. */
    public static final int marker = '.';
    public static final int MODE = marker;

    /** Checks the name, as the types of a dex file are registered. */
    public static void register(String name) {
        check(name);
    }

    /** Refuses a type name with an empty part, such as "a..B" or ".B". */
    public static void check(String name) {
        // The dot is escaped because split takes a regular expression, and the limit of -1 keeps
        // trailing empty parts, so "a.B." and "" are refused too.
        for (String part : name.split("\\" + (char) marker, -1)) {
            if (part.isEmpty()) {
                throw new IllegalStateException("Not a type name: " + name);
            }
        }
    }

    /** The kind of the class that a rewriting of a service load makes its method in (MethodEmitter). */
    public final SymbolKey topLevel = new SharedBinding(4, "ServiceLoad", false);
}
