/*
 * Ordered list of TypeBase entries that is itself a TypeBase. add and addName append exactly one
 * entry per call, storing UnknownType.INSTANCE for null. The single-type queries isUnknown,
 * describe and getArity work only when the list holds exactly one entry, which they forward to.
 * Equality and hashing follow the element list, so lists with equal entries in the same order
 * match.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;

public final class TypeList2 extends TypeBase implements Iterable<TypeBase> {
    public final ArrayList<TypeBase> elements = new ArrayList<>();

    @Override
    public final boolean isUnknown() {
        // An empty list or one with two or more entries throws here; for example, after two add
        // calls isUnknown fails.
        if (this.elements.size() != 1) {
            throw new IllegalStateException();
        }
        return this.elements.get(0).isUnknown();
    }

    @Override
    public final String describe() {
        if (this.elements.size() != 1) {
            throw new IllegalStateException();
        }
        return this.elements.get(0).describe();
    }

    @Override
    public final int getArity() {
        if (this.elements.size() != 1) {
            throw new IllegalStateException();
        }
        return this.elements.get(0).getArity();
    }

    /**
     * Null is stored as UnknownType.INSTANCE, so elements never holds null and every call adds one
     * entry.
     */
    public final void add(TypeBase typeBase) {
        TypeBase obj;
        if (typeBase == null) {
            obj = UnknownType.INSTANCE;
        } else {
            obj = typeBase;
        }
        this.elements.add(obj);
    }

    /**
     * Uses ArrayList indexing, so an index outside 0..size()-1 throws IndexOutOfBoundsException.
     */
    public final TypeBase get(int index) {
        return this.elements.get(index);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            // ArrayList.equals compares entries in order, so [A, B] does not equal [B, A].
            return (other instanceof TypeList2) && ((TypeList2) other).elements.equals(this.elements);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator<TypeBase> iterator() {
        return this.elements.iterator();
    }

    public final int size() {
        return this.elements.size();
    }

    /**
     * A null name also becomes UnknownType.INSTANCE rather than a NamedType entry.
     */
    public final void addName(String name) {
        TypeBase obj;
        ArrayList<TypeBase> elements = this.elements;
        if (name == null) {
            obj = UnknownType.INSTANCE;
        } else {
            // A new NamedType is built each call, so adding the same name twice gives two entries.
            obj = new NamedType(name);
        }
        elements.add(obj);
    }
}
