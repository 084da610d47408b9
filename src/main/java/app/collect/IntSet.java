/*
 * Adds unboxed int membership calls and an int Cursor iterator to Set<Integer>.
 */
package app.collect;

import java.util.Set;

/** A set of int elements. */
public interface IntSet extends Set<Integer>, Collection2 {
    @Override
    Cursor iterator();

    boolean contains(int value);

    boolean add(int value);

    boolean remove(int value);
}
