/*
 * A live values view of an OpenHashLongMap. Iteration reuses LongHashIterator's walk over slots
 * and reads valueArray at each slot it returns, while size and clear go to the map.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of an OpenHashLongMap; removals here change the map. */
public final class ValuesCollection extends AbstractCollection implements Sequence {
    public final OpenHashLongMap map;

    public ValuesCollection(OpenHashLongMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new LongHashIterator(map, 0) {
            @Override
            public Object next() {
                // nextSlot advances the inherited walk and gives the slot whose value is returned.
                return table.valueArray[nextSlot()];
            }
        };
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
