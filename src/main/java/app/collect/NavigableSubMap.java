/*
 * Narrows the return types of headMap, tailMap and subMap, so a range view of a range view is
 * again a NavigableSubMap with a defaultValue field.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.SortedMap;

/** Base of the sorted range views; absent keys read as defaultValue. */
public abstract class NavigableSubMap extends AbstractMap implements SortedMap {
    public Object defaultValue;

    @Override
    public abstract NavigableSubMap headMap(Object toKey);

    @Override
    public abstract NavigableSubMap tailMap(Object fromKey);

    @Override
    public abstract NavigableSubMap subMap(Object fromKey, Object toKey);
}
