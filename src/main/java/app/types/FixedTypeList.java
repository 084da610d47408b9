/*
 * Implements TypeList over an array that it holds as given. withAddedType copies into an array one
 * longer and puts the new type last, which leaves this list unchanged.
 */
package app.types;

import java.util.Arrays;

/** A list of types that never changes; withAddedType gives a new one. */
public final class FixedTypeList implements TypeList {
    public static final FixedTypeList EMPTY = new FixedTypeList(new Type[0]);

    public final Type[] types;

    public FixedTypeList(Type[] types) {
        this.types = types;
    }

    @Override
    public int size() {
        return types.length;
    }

    @Override
    public Type getType(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from the array.
        return types[index];
    }

    @Override
    public TypeList withAddedType(Type type) {
        Type[] more = Arrays.copyOf(types, types.length + 1);
        more[types.length] = type;
        return new FixedTypeList(more);
    }

    @Override
    public String toString() {
        return Arrays.toString(types);
    }
}
