/*
 * Each next takes the next slot index from HashIterator2 and wraps it in an entry that reads the
 * VisitMap's keys and marked arrays on every call, so the entry sees later writes to that slot.
 */
package app.collect;

/** Iterates the entries of a VisitMap; each entry reads and writes its slot directly. */
public final class BooleanEntryIterator extends HashIterator2 implements ObjectIterator {
    public BooleanEntryIterator(VisitMap table) {
        super(table);
    }

    @Override
    public Object next() {
        final int slot = nextIndex();
        return new AbstractMapEntry() {
            @Override
            public Object getKey() {
                return table.keys[slot];
            }

            @Override
            public Object getValue() {
                return table.marked[slot];
            }

            @Override
            public Object setValue(Object value) {
                boolean old = table.marked[slot];
                // The cast needs a Boolean: null throws on unboxing and another type throws
                // ClassCastException; the old flag comes back boxed.
                table.marked[slot] = (Boolean) value;
                return old;
            }
        };
    }
}
