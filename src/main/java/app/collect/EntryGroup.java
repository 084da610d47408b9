/*
 * Groups a set of keys, a set of values, a counted collection of entries and three boolean flags
 * into a Node whose fields are public and also have getters. Every structural Node operation
 * (head, tail, first, last, accept, withDescriptor, withTag) throws ValidationException, so a
 * group can only be read as data, for example through asGroup. Two groups are equal only when both
 * are exactly EntryGroup and all six parts match, and hashCode is built from the same parts.
 */
package app.collect;

import java.util.Objects;
import java.util.Set;

// Node holding key and value sets, counted entries and three flags; structural operations are not supported.
public final class EntryGroup extends Node {
    public Set keys;
    public Set values;
    public CountedCollection entries;
    public boolean ascending;
    public boolean nullable;
    public boolean frozen;

    /**
     * The three collections are stored by reference, so later changes to them show through this
     * group. The emptiness assertion is only checked when assertions are enabled.
     */
    public EntryGroup(Set keys, Set values, CountedCollection entries, boolean ascending, boolean nullable,
                      boolean frozen) {
        // a group must not be completely empty
        assert !keys.isEmpty() || !values.isEmpty() || !entries.isEmpty() || ascending
                || nullable
                || frozen;

        this.keys = keys;
        this.values = values;
        this.entries = entries;
        this.ascending = ascending;
        this.nullable = nullable;
        this.frozen = frozen;
    }

    @Override
    public Node head() {
        throw new ValidationException();
    }

    @Override
    public EntryGroup asGroup() {
        return this;
    }

    @Override
    public Node accept(NodeVisitor visitor) {
        throw new ValidationException();
    }

    @Override
    public Node tail() {
        throw new ValidationException();
    }

    /**
     * Returns the stored flag as given to the constructor rather than working it out from the
     * entries.
     */
    @Override
    public boolean nullable() {
        return nullable;
    }

    @Override
    public Node withDescriptor(analysis.resolve.Descriptor2 desc) {
        throw new ValidationException();
    }

    @Override
    public Node withTag(analysis.resolve.Tag tag) {
        throw new ValidationException();
    }

    @Override
    public Node first() {
        throw new ValidationException();
    }

    @Override
    public Node last() {
        throw new ValidationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o == null || o.getClass() != EntryGroup.class) {
            return false;
        } else {
            EntryGroup that = (EntryGroup) o;

            return (ascending == that.ascending) && (nullable == that.nullable) && (frozen == that.frozen) &&
                    keys.equals(that.keys) && values.equals(that.values) && entries.equals(that.entries);
        }
    }

    @Override
    public int hashCode() {
        // This matches Objects.hash over the three collections, which starts from 1 and folds each
        // part as 31 * h + part, so the assertion below only checks that the hand-written form
        // agrees.
        int h = 31 * (31 * (31 + keys.hashCode()) + values.hashCode()) + entries.hashCode();
        // Each shift pushes one flag into the lowest bit, so frozen ends in bit 0, nullable in bit
        // 1 and ascending in bit 2, and the top three bits of h are lost. For example, ascending
        // true, nullable false and frozen true give low bits 101.
        assert h == Objects.hash(keys, values, entries);

        // the three flags are appended as the lowest bits
        return (((((h << 1) | Bits.toInt(ascending))
                << 1) | Bits.toInt(nullable))
                << 1) | Bits.toInt(frozen);
    }

    public boolean getAscending() {
        return ascending;
    }

    public boolean getFrozen() {
        return frozen;
    }

    public Set getKeys() {
        return keys;
    }

    public Set getValues() {
        return values;
    }

    public CountedCollection getEntries() {
        return entries;
    }
}
