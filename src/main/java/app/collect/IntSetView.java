package app.collect;

public final class IntSetView extends IntSetViewBase {

    public final IntHashMap backing;

    public IntSetView(IntHashMap map) {
        backing = map;
    }

    public IntSetView(IntHashMap map, int ignored) {
        this(map);
    }

    @Override
    public final boolean removeInt(int pushback) {
        int before = backing.size;
        backing.remove(pushback);
        return backing.size != before;
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final Cursor cursor() {
        return new IntKeyIterator(backing);
    }

    @Override
    public final int size() {
        return backing.size;
    }

    @Override
    public final boolean contains(int rawPushback) {
        return backing.containsKey(rawPushback);
    }
}
