/*
 * Declares a sorted map that also offers sub-map, head-map and tail-map views typed as this class;
 * absentValue is a public field that starts at null.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.SortedMap;

/**
 * Base of the sorted maps; absent keys read as absentValue. The navigable variants of the sub-map
 * methods return this type.
 */
public abstract class AbstractOrderedMap extends AbstractMap implements SortedMap, Cloneable {
    public Object absentValue;

    public abstract AbstractOrderedMap subNavigableMap(Object fromKey, Object toKey);

    public abstract AbstractOrderedMap headNavigableMap(Object toKey);

    public abstract AbstractOrderedMap tailNavigableMap(Object fromKey);
}
