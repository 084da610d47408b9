/*
 * A value in the IR's type lattice: a class Tag together with its nullability. substitute returns
 * this when the nullability is unchanged, so equal types tend to stay one object. equals compares
 * the Tag by reference, and hashCode combines the same two fields.
 */
package app.collect;

import java.util.Objects;

import analysis.resolve.Tag;

/** A class type of the IR's type lattice: the class and whether the value is null (AccessKind). */
public final class ClassRef extends BaseType {
    public final Tag type;
    public final AccessKind nullability;

    public ClassRef(Tag type, AccessKind nullability) {
        this.type = type;
        this.nullability = nullability;
    }

    public ClassRef classRef() {
        return this;
    }

    public Tag key() {
        return type;
    }

    /** Whether the value is null: FIRST null, NONE not null, SECOND maybe. */
    public AccessKind kind() {
        return nullability;
    }

    public ClassRef substitute(AccessKind nullability) {
        // Changing the nullability builds a new ClassRef with the same Tag.
        return nullability == this.nullability ? this : new ClassRef(type, nullability);
    }

    @Override
    public boolean equals(Object other) {
        // The Tag is compared with ==. Equal references also have equal hashes, so this is
        // consistent with hashCode.
        return other instanceof ClassRef && ((ClassRef) other).type == type && ((ClassRef) other).nullability == nullability;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, nullability);
    }

    @Override
    public String toString() {
        // For a type T, NONE prints "T!", FIRST prints "T(null)" and any other kind prints just
        // "T".
        return type + (nullability == AccessKind.NONE ? "!" : nullability == AccessKind.FIRST ? "(null)" : "");
    }
}
