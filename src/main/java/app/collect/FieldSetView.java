/*
 * Set view over an OrderedHashMap3 whose operations go straight to the map, with membership tested
 * against the map's values rather than its keys.
 */
package app.collect;

public final class FieldSetView extends SetViewBase {

    public final OrderedHashMap3 backing;

    public FieldSetView(OrderedHashMap3 omap) {
        backing = omap;
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final Cursor cursor() {
        return new IntArrayIterator(backing);
    }

    @Override
    public final int size() {
        // The size is the map's count field, read directly.
        return backing.count;
    }

    @Override
    public final boolean contains(int rawPushback) {
        return backing.containsValue(rawPushback);
    }
}
