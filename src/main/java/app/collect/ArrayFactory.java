/*
 * Creates an empty array of the requested length whose element type comes from the runtime class
 * of an example array, so a String[] example gives a new String[length].
 */
package app.collect;

import java.lang.reflect.Array;

/** Makes arrays of the component type of a given array. */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    public static Object[] newArray(int length, Object[] like) {
        return (Object[]) Array.newInstance(like.getClass().getComponentType(), length);
    }
}
