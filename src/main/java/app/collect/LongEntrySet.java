/*
 * Shows an OpenHashLongMap's entries as a set, reading size from the map and passing clear on to
 * it.
 */
package app.collect;

/** The entries of an OpenHashLongMap as live slot views; removals here change the map. */
public final class LongEntrySet extends AbstractEntrySet {
    public final OpenHashLongMap map;

    /**
     * The int argument is unused.
     */
    public LongEntrySet(OpenHashLongMap map, int ignored) {
        this.map = map;
    }

    @Override
    public ObjectIterator iterator() {
        return new ValueIterator(map, 0);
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
