/*
 * Holds small nested model types: an empty type-system marker, and type info whose Members keep a
 * list of TypeEntry, each holding a method key.
 */
package app.collect;

/** How the compiler models types. */
public final class TypeModel {
    /** The type rules that a body is compiled under; equivalences of instructions take it along. */
    public static final class TypeSystem {
    }

    /** A class's members as a filter reads them (CodeSequenceFilter): each entry names a method. */
    public static final class TypeInfo {
        public final Members members = new Members();
    }

    public static final class Members {
        /**
         * Entries stay in insertion order, and getEntries hands out this live list, so changes
         * made through it change the members.
         */
        public final java.util.List<TypeEntry> entries = new java.util.ArrayList<>();

        public java.util.List<TypeEntry> getEntries() {
            return entries;
        }
    }

    public static final class TypeEntry {
        public final analysis.resolve.Key key;

        public TypeEntry(analysis.resolve.Key key) {
            this.key = key;
        }
    }
}
