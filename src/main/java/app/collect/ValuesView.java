/*
 * Shows any Map's values as a live collection by walking the map's entry set and unwrapping each
 * entry. Order and removal therefore follow that entry set.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** The values of a map, in the order of its entry set; removals here change the map. */
public final class ValuesView extends AbstractCollection implements Reversible {
    public final Map map;

    public ValuesView(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // A new entry iterator is taken for each call, so each iteration starts from the map's
        // current state.
        final Iterator entries = map.entrySet().iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                // Removal goes through the entry iterator, so the map drops the whole entry. It
                // throws UnsupportedOperationException if the map's entry iterator does not
                // support removal.
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object value) {
        // Uses the map's own value search rather than iterating here.
        return map.containsValue(value);
    }

    @Override
    public void clear() {
        map.clear();
    }
}
