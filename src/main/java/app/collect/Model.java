/*
 * Key and value types that LinkedIndex uses to track known values. The interfaces only mark roles,
 * and Tag, Site and Body chain from a field instruction to the first block of its operands. The
 * two classes are map keys for array slots and instance fields, compared by the object identity of
 * their parts plus an int index.
 */
package app.collect;

import java.util.Objects;

/**
 * The parts of a block's code that LinkedIndex keeps known values of: fields (MethodTable) and
 * the instructions on them (Tag: an Entry reads or writes an instance field, a FieldAccess a
 * static one), array slots (Member), and the values it holds (a Scope is a Binding; Combination
 * and Call are the values of the entry and extra indexes).
 */
public final class Model {
    /**
     * Only holds nested types, so it is never instantiated.
     */
    private Model() {
    }

    /** A field, by which values are looked up. */
    public interface MethodTable {
    }

    /** A key of the pending set. */
    public interface PendingKey {
    }

    /** What owns an index; its pending key is dropped with it. */
    public interface Group {
        PendingKey pendingKey();
    }

    /** A known value. */
    public interface Binding {
    }

    /** A known value kept under a class, a field or an array slot. */
    public interface Scope extends Binding {
    }

    /** A known value of the entry index. */
    public interface Combination {
    }

    /** A known value of the extra index. */
    public interface Call {
    }

    /** An instruction on a field: its field and where it stands. */
    public interface Tag {
        MethodTable descriptor();

        Site site();
    }

    /** An instruction on an instance field. */
    public interface Entry extends Tag {
    }

    /** An instruction on a static field. */
    public interface FieldAccess extends Tag {
    }

    /** Where an instruction stands: its body. */
    public interface Site {
        Body body();
    }

    /** The operands of an instruction; the first is the object of an instance field. */
    public interface Body {
        Block firstBlock();
    }

    /** An array slot: its array, its index and the type of its elements. */
    public static final class Member {
        public final Block array;
        public final int index;
        public final Token2 token;

        public Member(Block array, int index, Token2 token) {
            this.array = array;
            this.index = index;
            this.token = token;
        }

        /**
         * Compares only the index; the array and token are ignored.
         */
        public boolean startsAt(int start) {
            return index == start;
        }

        @Override
        public boolean equals(Object other) {
            // Array and token are compared by reference, not by equals. For example, Member(a, 2,
            // t) equals another Member(a, 2, t), but not Member(b, 2, t) when b is a different
            // Block instance, even one equal to a.
            return other instanceof Member && ((Member) other).array == array && ((Member) other).index == index
                    && ((Member) other).token == token;
        }

        @Override
        public int hashCode() {
            // Equal Members always hash alike, because equals needs the very same array and token
            // objects, and the same objects always give the same identity hash and hashCode.
            return Objects.hash(System.identityHashCode(array), index, token);
        }
    }

    /** An instance field of an object, as the page, name and entry indexes key their values. */
    public static final class Random {
        public final MethodTable field;
        public final Block object;
        public final int index;

        public Random(MethodTable field, Block object, int index) {
            this.field = field;
            this.object = object;
            this.index = index;
        }

        public static MethodTable typeOf(Random key) {
            // Static, so it can serve as a method reference that maps a key to its field.
            return key.field;
        }

        @Override
        public boolean equals(Object other) {
            // Field and object are compared by reference and the index by value, so equal keys
            // always share a hash: hashCode uses the identity hashes of those same two objects.
            return other instanceof Random && ((Random) other).field == field && ((Random) other).object == object
                    && ((Random) other).index == index;
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(field), System.identityHashCode(object), index);
        }
    }
}
