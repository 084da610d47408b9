/*
 * Hash map from object keys to `int` values that uses open addressing with linear probing and
 * keeps insertion order in a doubly linked list packed into `links`. The null key lives in the
 * extra slot at index `capacity`, flagged by `hasNullKey`. `put`, `removeInt` and `deleteSlot`
 * keep the probe table and the list in step through `unlink`, `moveLink` and `rehash`. `rehash`
 * rebuilds both by walking the list from `head`. `firstKey` and `lastKey` therefore return the
 * oldest and newest keys, not sorted ones.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.SortedMap;

public final class OrderedHashMap3 extends SortedIntValueMap
        implements Cloneable {

    public transient int mask;
    public transient int capacity;
    public transient int threshold;
    public int count;
    /**
     * Length is `capacity + 1`; index `capacity` is reserved for the null key, so probing with
     * `mask` never reaches it.
     */
    public transient Object[] keys;
    public transient int[] intValues;
    public transient boolean hasNullKey;
    /*
     * Per slot: previous slot in the high 32 bits, next slot in the low 32 bits.
     */
    public transient long[] links;
    /*
     * First and last slot in insertion order.
     */
    public transient int head = -1;
    public transient int tail = -1;
    public transient Collection2 valuesView;
    public transient OrderedValueSet keySetView;
    public transient SetView entrySetCache;

    /**
     * The size comes from the fixed arguments 16 and 0.75, and the arrays get one extra slot for
     * the null key.
     */
    public OrderedHashMap3(int initialCapacity) {
        this.capacity = Hashing.capacity(16, 0.75f);
        this.mask = this.capacity - 1;
        this.threshold = Hashing.threshold(this.capacity, 0.75f);
        keys = new Object[capacity + 1];
        intValues = new int[capacity + 1];
        links = new long[capacity + 1];
    }

    @Override
    public final Object clone() {
        OrderedHashMap3 cp = null;
        try {
            cp = (OrderedHashMap3) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        // `super.clone` copies fields shallowly, so the cached views would still be bound to this
        // map; they are reset and the three arrays are copied so the copy's edits stay separate.
        cp.keySetView       = null;
        cp.valuesView       = null;
        cp.entrySetCache    = null;
        cp.hasNullKey       = this.hasNullKey;
        cp.keys             = this.keys.clone();
        cp.intValues        = this.intValues.clone();
        cp.links            = this.links.clone();
        return cp;
    }

    public static void deleteAt(OrderedHashMap3 m, int pos) {
        m.deleteSlot(pos);
    }

    /**
     * Same steps as the null branch of `removeInt`; the caller must know that a null key is
     * present, because nothing here checks `hasNullKey`.
     */
    public static void removeNullEntry(OrderedHashMap3 m) {
        m.hasNullKey = false;
        m.keys[m.capacity] = null;
        int oldValue = m.intValues[m.capacity];
        m.count--;
        // Delete from the chain
        m.unlink(m.capacity);
        // shrink when sparse
        if (m.count < m.threshold / 4 && m.capacity > 16) {
            // For example, with `threshold` 48 and `capacity` 64, dropping to 11 entries halves
            // the table to 32.
            m.rehash(m.capacity / 2);
        }
    }

    @Override
    public final SortedMap subMap(Object fromKey, Object toKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SortedMap headMap(Object toKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SortedMap tailMap(Object fromKey) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null comparator; ordering here is insertion order, not key order.
     */
    @Override
    public final Comparator comparator() {
        return null;
    }

    @Override
    public final SetView entrySet() {
        if (entrySetCache == null){
            entrySetCache = new EntrySetImpl(this, 0);
        }
        return entrySetCache;
    }

    @Override
    public final void putAll(Map m) {
        if (0.75f <= 0.5) {
            int n = Hashing.capacity(m.size(), 0.75f);
            if (n > capacity) {
                rehash(n);
            }
        } else {
            // Sizes for existing plus incoming entries at load 0.75, kept between 2 and 2^30; for
            // example 5 held plus 10 incoming gives 20 before `nextPowerOfTwo`. The table only
            // grows here, and `super.putAll` then inserts each entry.
            int m2 = (int) Math.min(1L << 30, Math.max(2,
                    Hashing.nextPowerOfTwo((long) Math.ceil((long) (m.size() + count) / 0.75f))));
            if (m2 > capacity) {
                rehash(m2);
            }
        }

        super.putAll(m);
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void clear() {
        if (count == 0) {
            return;
        }
        count = 0;
        hasNullKey = false;
        // Only the keys are cleared; stale `intValues` and `links` are harmless because an empty
        // key marks a free slot and `put` rewrites links on insertion.
        Arrays.fill(keys, null);
        tail = head = -1;
    }

    @Override
    public final Object firstKey() {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        return keys[head];
    }

    @Override
    public final Object lastKey() {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        return keys[tail];
    }

    /**
     * The null-key slot is checked on its own because the loop below covers only indices `capacity
     * - 1` down to 0, skipping empty slots whose values are stale.
     */
    @Override
    public final boolean containsValue(int v) {
        int[] value = this.intValues;
        Object[] key = this.keys;
        if (hasNullKey && value[capacity] == v) {
            return true;
        }
        for (int i = capacity; i-- != 0;) {
            if (key[i] != null && value[i] == v) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int removeInt(Object k) {
        // A null key never probes; its entry sits at index `capacity` and needs the same unlink
        // and shrink steps as `deleteSlot`.
        if (k == null) {
            if (hasNullKey) {
                hasNullKey = false;
                keys[capacity] = null;
                int oldValue = intValues[capacity];
                count--;
                // Delete from the chain
                unlink(capacity);
                // shrink when sparse
                if (count < threshold / 4 && capacity > 16) {
                    rehash(capacity / 2);
                }              
                return oldValue;
            }
            return defaultValue;
        }
        Object[] key = keys;
        int pos;
        // The starting point.
        if (((key[pos = Hashing.hashInt(k.hashCode()) & mask]) == null)) {
            return defaultValue;
        } else if (k.equals(key[pos])) {
            return deleteSlot(pos);
        }
        // There's always an unused entry.
        while (true) {
            if (((key[pos = (pos + 1) & mask]) == null)) {
                return defaultValue;
            } else if (k.equals(key[pos])) {
                return deleteSlot(pos);
            }
        }
    }
    
    /**
     * Removes the entry at `pos` with backward-shift deletion instead of tombstones. Later entries
     * in the same run are pulled back into the gap, so lookups that stop at the first empty slot
     * stay correct. The count drops before `unlink`, which relies on the new count.
     */
    public final int deleteSlot(int pos) {
        int oldValue = intValues[pos];
        count--;
        // Delete from the chain
        unlink(pos);
        int[] value = intValues;
        Object[] key = keys;
        // There's always an unused entry
        int last, slot;
        Object current;
        for (;;) {
            // `last` is the current gap; scanning resumes at the slot after it.
            pos = ((last = pos) + 1) & mask;
            for (;;) {
                // end of chain
                if ((current = key[pos]) == null) {
                    key[last] = null;
                    // shrink when sparse
                    if (count < threshold / 4 && capacity > 16) {
                        rehash(capacity / 2);
                    }
                    return oldValue;
                }
                // `slot` is the home slot of the entry found at `pos`.
                slot = Hashing.hashInt(current.hashCode()) & mask;
                // The entry at pos may move into the gap at last.
                if (last <= pos
                        ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    // Moving is allowed when the home slot is not cyclically inside `(last, pos]`.
                    // With mask 15: last=3, pos=5, slot=4 stays put, while slot=2 moves. In the
                    // wrapped case last=14, pos=1: slot=12 moves and slot=15 stays.
                    break;
                }
                pos = (pos + 1) & mask;
            }
            // Each moved entry's list node follows it, so insertion order survives the shift.
            key[last] = current;
            value[last] = value[pos];
            // move link
            moveLink(pos, last);
        }
    }

    @Override
    public final boolean containsKey(Object k) {
        if ((k) == null) {
            return hasNullKey;
        }

        Object[] key = keys;
        int pos;
        // The starting point.
        if (((key[pos = Hashing.hashInt(k.hashCode()) & mask]) == null)) {
            return false;
        } else if (k.equals(key[pos])) {
            return true;
        }
        // There's always an unused entry.
        while (true) {
            if (((key[pos = (pos + 1) & mask]) == null)) {
                return false;
            } else if (k.equals(key[pos])) {
                return true;
            }
        }
    }

    /**
     * @return the previous value, or the default value when the key was absent.
     */
    @Override
    public final int put(int v, Object k) {
        // The `found` block falls out to the update at the bottom when the key exists; running to
        // its end means a new entry is stored at `pos`.
        int pos;
        found: {
            if (k == null) {
                if (hasNullKey) {
                    pos = capacity;
                    break found;
                }
                hasNullKey = true;
                pos = capacity;
            } else {
                Object[] key = keys;
                Object curr;
                // The starting point.
                if ((curr = key[
                        pos = Hashing.hashInt(k.hashCode()) & mask]) != null) {
                    if (curr.equals(k)) {
                        break found;
                    }
                    // There's always an unused entry.
                    while ((curr = key[pos = (pos + 1) & mask]) != null) {
                        if (curr.equals(k)) {
                            break found;
                        }
                    }
                }
            }

            // A new entry becomes the tail of the insertion-order list; an empty map makes it both
            // head and tail, with both links -1.
            keys[pos] = k;
            intValues[pos] = v;
            // Add the node at the end of the chain.
            if (count == 0) {
                tail = head = pos;
                links[pos] = -1L;
            } else {
                long[] links = this.links;
                // Sets only the low 32 bits (next) of the old tail to `pos`, leaving its previous
                // link unchanged.
                links[tail] ^= ((links[tail] ^ (pos & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                // last node, doesn't have a next node.
                links[pos] = ((tail & 0xFFFFFFFFL) << 32) | 0xFFFFFFFFL;
                tail = pos;
            }
            // Grow when the fill limit is reached.
            if (count++ >= threshold) {
                // `count` is compared before incrementing; with threshold 12, the 13th insertion
                // sees 12 and triggers growth.
                rehash(Hashing.capacity(count + 1, 0.75f));
            }
            return defaultValue;
        }
        int oldValue = intValues[pos];
        intValues[pos] = v;
        return oldValue;
    }

    @Override
    public final Collection values() {
        if (valuesView == null) {
            valuesView = new FieldSetView(this);
        }
        return valuesView;
    }

    @Override
    public final int getInt(Object k) {

        if (k == null) {
            return hasNullKey ? intValues[capacity] : defaultValue;
        }
        Object[] key = keys;
        int pos;
        // The starting point.
        if (((key[pos = Hashing.hashInt(k.hashCode()) & mask]) == null)) {
            return defaultValue;
        } else if (k.equals(key[pos])) {
            return intValues[pos];
        }
        // There's always an unused entry.
        while (true) {
            if (((key[pos = (pos + 1) & mask]) == null)) {
                return defaultValue;
            } else if (k.equals(key[pos])) {
                return intValues[pos];
            }
        }
    }

    @Override
    public final int hashCode() {
        int h = 0;
        for (int j = hasNullKey ? count - 1 : count, i = 0, t = 0; j-- != 0;) {
            while (keys[i] == null) {
                i++;
            }
            // A key that is the map itself is not hashed, which avoids endless recursion.
            if (keys[i] != this) {
                t = keys[i].hashCode();
            }
            t ^= intValues[i];
            h += t;
            i++;
        }
        // The null key contributes only its value.
        if (hasNullKey) {
            h += intValues[capacity];
        }
        return h;
    }

    @Override
    public final OrderedValueSet keySet() {
        if (keySetView == null) {
            keySetView = new KeySetImpl(this, 0);
        }
        return keySetView;
    }

    /**
     * Moves the list links of slot {@code from} to slot {@code to}.
     */
    public final void moveLink(int from, int to) {
        // move the pointers
        if (count == 1) {
            // `count` has already been decremented, so 1 means the moved entry is the only one
            // left and both of its links become -1.
            tail = head = to;
            links[to] = -1L;
            return;
        }

        // A head has no predecessor, so only its successor's high half (previous) must point at
        // `to`.
        if (head == from) {
            head = to;

            long[] l = links;
            int p = (int) l[from];
            l[p] ^= ((l[p] ^ ((to & 0xFFFFFFFFL) << 32)) & 0xFFFFFFFF00000000L);

            l[to] = l[from];
        } else if (tail == from) {
            // Move tail to the new position pointer
            tail = to;
            long[] l = links;
            // A tail has no successor, so only its predecessor's low half (next) is redirected.
            int p = (int) (l[from] >>> 32);
            l[p] ^= ((l[p] ^ (to & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            l[to] = l[from];
        } else {
            // Move links
            long[] l = links;
            // A middle node has both neighbours rewired: predecessor's next and successor's
            // previous both become `to`.
            long link = l[from];
            int p = (int) (link >>> 32);
            l[p] ^= ((l[p] ^ (to & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            int n = (int) link;
            l[n] ^= ((l[n] ^ ((to & 0xFFFFFFFFL) << 32)) & 0xFFFFFFFF00000000L);
            l[to] = link;
        }
    }

    /**
     * Unlinks a node
     */
    public final void unlink(int pos) {
        // The caller decrements `count` first, so 0 means the last entry was removed and the list
        // is now empty.
        if (count == 0) {
            head = tail = -1;
            return;
        }

        if (head == pos) {
            long[] l = links;
            // The low 32 bits give the successor, which becomes head; its previous half is set to
            // all ones, which reads as -1.
            head = (int) l[pos];
            if (head >= 0) {
                l[head] = (0xFFFFFFFF00000000L) | l[head];
            }
        } else if (tail == pos) {
            long[] l = links;
            // The high 32 bits give the predecessor, which becomes tail with its next half set to
            // -1.
            tail = (int) (l[pos] >>> 32);
            if (tail >= 0) {
                l[tail] |= (-1L >>> 32);
            }
        } else {
            long[] l = links;
            long link = l[pos];
            int p = (int) (link >>> 32);
            // Bypasses `pos`: the predecessor takes `pos`'s next, and the successor takes `pos`'s
            // previous.
            l[p] ^= ((-1L >>> 32) & (link ^ l[p]));
            int n = (int) link;
            l[n] ^= (0xFFFFFFFF00000000L & (link ^ l[n]));
        }
    }

    /**
     * Rebuilds the table with the given capacity, keeping insertion order.
     */
    public final void rehash(int newCapacity) {
        // `newCapacity - 1` is used as the probe mask, so `newCapacity` must be a power of two and
        // larger than `count`.
        int p = newCapacity - 1;

        int countLeft = count;

        Object[] key = keys;
        int[] value = intValues;

        Object[] newKey = new Object[newCapacity + 1];
        int[] newValue = new int[newCapacity + 1];

        // The walk follows the list from `head` rather than scanning the array, so the new list is
        // built in the same insertion order.
        int pos = head;
        int slot = 0;
        int last = -1;
        long[] links = this.links;
        long[] newLinks = new long[newCapacity + 1];
        this.head = -1;
        while (countLeft-- != 0) {
            if (key[pos] != null) {
                slot = Hashing.hashInt(key[pos].hashCode());
                while (newKey[(slot = slot & p)] != null) {
                    slot++;
                }
            } else {
                // The only stored entry with a null key is the null-key entry, which moves to the
                // new reserved slot.
                slot = newCapacity;
            }

            newKey[slot] = key[pos];
            newValue[slot] = value[pos];
            if (last != -1) {
                // Links the previous node forward to `slot` and links `slot` back to it; the low
                // half of `slot` is left for the next step or for the tail fix after the loop.
                newLinks[last] ^= ((newLinks[last]) ^ slot) & (-1L >>> 32);
                newLinks[slot] ^= ((newLinks[slot]) ^ ((last & 0xFFFFFFFFL) << 32))
                        & (0xFFFFFFFF00000000L);
            } else {
                head = slot;
                newLinks[slot] = -1L;
            }

            last = slot;
            // The low half of the old link is the next position in insertion order.
            pos = (int) links[pos];
        }

        this.links = newLinks;
        this.tail = last;
        // Marks the new tail as having no successor.
        if (last != -1) {
            newLinks[last] |= (-1L >>> 32);
        }

        capacity = newCapacity;
        mask = p;
        threshold = Hashing.threshold(capacity, 0.75f);

        keys = newKey;
        intValues = newValue;
    }

    /**
     * Delegates to the main constructor, which sets the sizes itself.
     */
    public OrderedHashMap3() {
        this(0);
    }

}
