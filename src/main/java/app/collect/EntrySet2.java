/*
 * Presents an IntObjectMap's parallel key and value arrays as a set of Map.Entry objects, reading
 * and editing those arrays directly through IntObjectMap's static accessors. Nothing is copied, so
 * size, lookups and removals always reflect the backing map's current contents.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet2 extends AbstractEntrySet implements EntryCollection {
    public final IntObjectMap backing;

    @Override
    public final boolean contains(Object element) {
        // Only Map.Entry elements with a non-null Integer key can match, and anything else yields
        // false rather than an exception.
        if (!(element instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            if (entry.getKey() != null && entry.getKey() instanceof Integer) {
                int key = (Integer) entry.getKey();
                // Values are compared by reference, so an entry holding an equal but distinct
                // value object is not contained.
                return this.backing.containsKey(key) && this.backing.get(key) == entry.getValue();
            } else {
                return false;
            }
        }
    }

    @Override
    public final int size() {
        return IntObjectMap.getSize(this.backing);
    }

    @Override
    public final ObjectIterator objectIterator() {
        return new EntryIter(this);
    }

    @Override
    public final Iterator iterator() {
        return new EntryIter(this);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            if (entry.getKey() != null && entry.getKey() instanceof Integer) {
                int key = (Integer) entry.getKey();
                Object value = entry.getValue();
                int i = IntObjectMap.indexOf(this.backing, key);
                // indexOf gives -1 for an absent key, and a present key whose value is a different
                // object is also left in place.
                if (i != -1 && value == IntObjectMap.getValues(this.backing)[i]) {
                    // Removal shifts the tail left by one slot: with size 5 and i 1, entriesLeft
                    // ends at 3, so slots 2 to 4 move into 1 to 3.
                    int entriesLeft = IntObjectMap.getSize(this.backing) - i;
                    boolean modified = true;
                    --entriesLeft;
                    int[] keys = IntObjectMap.getKeys(this.backing);
                    System.arraycopy(keys, i + 1, IntObjectMap.getKeys(this.backing), i, entriesLeft);
                    System.arraycopy(IntObjectMap.getValues(this.backing), i + 1, IntObjectMap.getValues(this.backing), i, entriesLeft);
                    IntObjectMap.decrementSize(this.backing);
                    // After the size drops, the freed last value slot is nulled so the array no
                    // longer holds the removed object.
                    IntObjectMap.getValues(this.backing)[IntObjectMap.getSize(this.backing)] = null;
                    return modified;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public EntrySet2(IntObjectMap backing) {
        super();
        this.backing = backing;
    }

    /**
     * The flags argument is ignored.
     */
    public EntrySet2(IntObjectMap backing, int flags) {
        this(backing);
    }
}
