/*
 * Each next() wraps the slot given by nextSlot in a new ObjIntEntry over table.
 */
package app.collect;

/** Iterates the entries of an ObjIntHashMap as live slot views. */
public final class ObjIntEntryIterator extends HashIterator implements ObjectIterator {
    public ObjIntEntryIterator(ObjIntHashMap map, int ignored) {
        super(map, ignored);
    }

    @Override
    public Object next() {
        return new ObjIntEntry(table, nextSlot());
    }
}
