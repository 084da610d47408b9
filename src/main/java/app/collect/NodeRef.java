/*
 * Map.Entry over one IntOpenHash slot whose reads and writes go straight to the map's keys and
 * values arrays.
 */
package app.collect;

/** A live view of one slot of an IntOpenHash; index -1 once the entry was removed. */
public final class NodeRef extends AbstractMapEntry {
    public final IntOpenHash map;
    public int index;

    public NodeRef(IntOpenHash map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        // The slot numbered zeroSlot stands for the zero key, so 0 is returned instead of reading
        // keys.
        return index == map.zeroSlot ? 0 : map.keys[index];
    }

    @Override
    public Object getValue() {
        return map.values[index];
    }

    @Override
    public Object setValue(Object value) {
        // The old int is returned boxed; a non-Integer argument fails the cast before anything is
        // written.
        int old = map.values[index];
        map.values[index] = (Integer) value;
        return old;
    }
}
