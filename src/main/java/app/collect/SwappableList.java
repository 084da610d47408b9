package app.collect;

import java.util.List;

/**
 * A {@link List} whose elements can be swapped by position.
 */
public interface SwappableList<T> extends List<T>, Reversible<T> {
    /**
     * Both arguments are positions in this list, counted as for get.
     */
    void swap(int i, int j);
}
