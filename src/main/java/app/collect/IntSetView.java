/*
 * Set view over the keys of an OpenHashMap, where each operation goes straight to the map and
 * membership checks keys.
 */
package app.collect;

public final class IntSetView extends SetViewBase {

    public final OpenHashMap backing;

    public IntSetView(OpenHashMap map) {
        backing = map;
    }

    /**
     * The int argument is ignored.
     */
    public IntSetView(OpenHashMap map, int ignored) {
        this(map);
    }

    @Override
    public final boolean removeInt(int pushback) {
        // Success is judged by comparing the map's count before and after the call, so removing an
        // absent key returns false.
        int before = backing.count;
        backing.remove(pushback);
        return backing.count != before;
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final Cursor cursor() {
        return new ArrayIterator2(backing);
    }

    @Override
    public final int size() {
        return backing.count;
    }

    @Override
    public final boolean contains(int rawPushback) {
        return backing.containsKey(rawPushback);
    }
}
