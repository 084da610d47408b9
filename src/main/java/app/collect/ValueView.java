/*
 * A live values view of an OrderedHashMap2: size, contains and clear go straight to the map, and
 * iteration walks it with an ArrayCursor.
 */
package app.collect;

import java.util.Iterator;

/** The values of an OrderedHashMap2 in insertion order; removals here change the map. */
public final class ValueView extends AbstractValueView {
    public final OrderedHashMap2 map;

    public ValueView(OrderedHashMap2 map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new ArrayCursor(map);
    }

    @Override
    public int size() {
        // Reads count directly, so the size always matches the map without copying.
        return map.count;
    }

    @Override
    public boolean contains(Object value) {
        return map.containsValue(value);
    }

    @Override
    public void clear() {
        map.clear();
    }
}
