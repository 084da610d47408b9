/*
 * Wraps a static field as a Candidate whose lookup key is the field itself, so two values are one
 * candidate exactly when they name the same field object.
 */
package app.collect;

import analysis.resolve.Descriptor2;

/** The abstract value of a value read from a static field: whatever the field holds. */
public final class FieldValue extends Candidate {
    public final Descriptor2 field;

    public FieldValue(Descriptor2 field) {
        this.field = field;
    }

    @Override
    public boolean hasDescriptor() {
        return true;
    }

    @Override
    public Descriptor2 lookupKey() {
        return field;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the fields by identity, not equals; hashCode stays consistent because the same
        // object always gives the same hash.
        return other instanceof FieldValue && ((FieldValue) other).field == field;
    }

    @Override
    public int hashCode() {
        return field.hashCode();
    }

    @Override
    public String toString() {
        return "FieldValue(" + field + ")";
    }
}
