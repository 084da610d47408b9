/*
 * Groups a name lookup through a Registry with small holder types.
 */
package app.collect;

import analysis.resolve.Tag;

import app.parser.Registry;

/**
 * Looks types up by name.
 */
public final class Types {
    private Types() {
    }

    /** The type that the registry has under the Java name. */
    public static Tag resolveType(String name, Registry registry) {
        // Returns whatever the registry gives for the name, unchanged.
        return registry.lookup(name);
    }


    /** A node added to a set of items: its value, with the tags it carries (SetAdapter). */
    public static final class Node {
        private final Value value;

        public Node(Value value) {
            this.value = value;
        }

        public Value value() {
            return value;
        }
    }

    public static final class Value {
        /**
         * These tags are app.collect.Tag, not the imported analysis.resolve.Tag; the full name
         * keeps the two apart.
         */
        public final java.util.Set<app.collect.Tag> tags = new java.util.HashSet<>();

        /**
         * Membership uses the tag's equals and hashCode, through the HashSet.
         */
        public boolean has(app.collect.Tag tag) {
            return tags.contains(tag);
        }
    }

    /** How items are added one by one; no file reads one. */
    public static final class Options {
    }

    /** What a code visitor writes through (CodeSequenceFilter's process). */
    public interface Writer {
    }
}
