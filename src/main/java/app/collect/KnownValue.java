/*
 * Pairs an optional exact class with an abstract value; isMissing always answers true.
 */
package app.collect;

import java.util.Objects;

import analysis.resolve.Tag;

/**
 * A field that an instance initializer sets to a value of which something is known: its exact
 * class (null when not known) and its abstract value.
 */
public final class KnownValue extends Reference {
    public final Tag type;
    public final Candidate value;

    public KnownValue(Tag type, Candidate value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean isMissing() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        // type is compared by identity while value uses equals; hashCode hashes both, so equal
        // instances hash alike.
        return other instanceof KnownValue && ((KnownValue) other).type == type && ((KnownValue) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        // Type T with value v prints as Value(T, v); a null type prints as Value(v).
        return "Value(" + (type != null ? type + ", " : "") + value + ")";
    }
}
