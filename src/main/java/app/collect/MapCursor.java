package app.collect;

/** Iterates the values of an ObjIntHashMap, in the slot order of its keys. */
public final class MapCursor extends HashIterator implements Cursor {
    /**
     * Reads ObjIntHashMap values at the slots HashIterator.nextSlot yields, so order and removal
     * follow HashIterator.
     */
    public MapCursor(ObjIntHashMap map) {
        super(map, 0);
    }

    @Override
    public int nextInt() {
        return table.valueArray[nextSlot()];
    }
}
