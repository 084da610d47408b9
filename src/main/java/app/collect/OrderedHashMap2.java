/*
 * Maps keys to values in an open-addressed hash table whose hashing and equality come from a
 * KeyStrategy, while the links array holds a doubly linked list that records insertion order for
 * firstKey, lastKey and resize. Lookups start at the mixed hash masked by indexMask and probe
 * linearly until they reach an empty slot, so every method depends on occupied slots forming
 * unbroken runs. removeAt keeps those runs intact by shifting later entries back into the gap and
 * calling relink, so the order list follows each moved entry. put grows the table once count
 * reaches threshold, and removals halve it when count falls below a quarter of threshold, both
 * through resize.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.SortedMap;

// Insertion-ordered hash map using open addressing and a pluggable key strategy.
// Entries are chained in insertion order through links: the high 32 bits of a link hold the
// previous slot, the low 32 bits the next slot (all ones where there is none).
// The null key, if mapped, occupies the extra slot at index tableSize.
// Sub-map views are not supported.
public final class OrderedHashMap2 extends AbstractOrderedMap implements Cloneable {
    // keys by slot; slot tableSize holds the null key
    public transient Object[] keys;
    // values by slot, parallel to keys
    public transient Object[] values;

    /**
     * Mirrors the null-key branch of remove but discards the old value. It expects the null key to
     * be mapped, because count is decremented without checking hasNullKey first.
     */
    public static void removeNullKey(OrderedHashMap2 map) {
        map.hasNullKey = false;
        map.keys[map.tableSize] = null;
        Object oldValue = map.values[map.tableSize];
        map.values[map.tableSize] = null;
        --map.count;
        // count is lowered before unlink, because unlink treats a count of zero as meaning the
        // list has become empty.
        map.unlink(map.tableSize);
        if(map.count < map.threshold / 4 && map.tableSize > 16)
            map.resize(map.tableSize / 2);
    }

    public static void removeSlot(OrderedHashMap2 map, int index) {
        map.removeAt(index);
    }

    // per-slot links: high 32 bits previous slot, low 32 bits next slot
    public transient long[] links;
    // number of hash slots; indexMask is tableSize - 1
    public transient int tableSize;
    public transient int indexMask;
    // number of mappings
    public int count;
    // count at which the table grows
    public transient int threshold;
    // whether the null key is mapped
    public transient boolean hasNullKey;
    public KeyStrategy hashStrategy;

    public transient int headIndex = -1;   // slot of the first entry, or -1
    public transient int tailIndex = -1;   // slot of the last entry, or -1

    // lazily created views
    public transient OrderedValueSet entrySetView;
    public transient OrderedValueSet keySetView;
    public transient AbstractValueView valuesView;

    public OrderedHashMap2(KeyStrategy hashStrategy, int capacity) {
        this.hashStrategy = hashStrategy;
        int bestCapacity = Hashing.capacity(16, 0.75f);
        tableSize = bestCapacity;
        indexMask = bestCapacity - 1;
        threshold = Hashing.threshold(bestCapacity, 0.75f);

        // Each array gets one extra slot past the hash range, at index tableSize, to hold the null
        // key.
        keys = new Object[bestCapacity + 1];
        values = new Object[bestCapacity + 1];
        links = new long[bestCapacity + 1];
    }

    @Override
    public void clear() {
        // Stale link words can stay in place, because put rewrites a slot's whole link word every
        // time it fills that slot.
        if(count == 0)
            return;
        count = 0;
        hasNullKey = false;
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        tailIndex = -1;
        headIndex = -1;
    }

    @Override
    public Object clone() {
        OrderedHashMap2 copy;
        try {
            // super.clone copies the fields, and the three arrays are then cloned so the copy's
            // table and order list are independent of this map, while the key and value objects
            // themselves stay shared. The cached views are dropped because they are bound to the
            // original map.
            copy = (OrderedHashMap2) super.clone();
        } catch(CloneNotSupportedException wontHappen) {
            throw new InternalError();
        }
        copy.keySetView = null;
        copy.valuesView = null;
        copy.entrySetView = null;
        copy.hasNullKey = hasNullKey;
        copy.keys = keys.clone();
        copy.values = values.clone();
        copy.links = links.clone();
        copy.hashStrategy = hashStrategy;
        return copy;
    }

    @Override
    public boolean containsKey(Object utilityEntity) {
        Object e;
        // Keys the strategy treats as null never enter the probed range, since a null there marks
        // an empty slot and ends every probe.
        if(hashStrategy.equivalent(utilityEntity, null))
            return hasNullKey;
        Object[] keys = this.keys;
        // Because removeAt keeps runs unbroken, an empty slot met while probing proves the key is
        // absent.
        int pos = Hashing.hashInt(hashStrategy.hash(utilityEntity)) & indexMask;
        if((e = keys[pos]) == null)
            return false;
        if(hashStrategy.equivalent(utilityEntity, e))
            return true;
        // linear probing until a free slot or a match
        do {
            pos = (pos + 1) & indexMask;
            if((e = keys[pos]) == null)
                return false;
        } while(!hashStrategy.equivalent(utilityEntity, e));

        return true;
    }

    @Override
    public boolean containsValue(Object v) {
        Object[] values = this.values;
        Object[] keys = this.keys;
        // The null key's slot lies outside the loop below, which only walks slots tableSize-1 down
        // to 0, so it is checked separately.
        if(hasNullKey) {
            Object value = values[tableSize];
            if(value == null ? v == null : value.equals(v))
                return true;
        }

        for(int pos = tableSize; pos-- != 0; ) {
            if(keys[pos] != null) {
                Object value = values[pos];
                if(value == null ? v == null : value.equals(v))
                    return true;
            }
        }

        return false;
    }

    @Override
    public Object firstKey() {
        if(count == 0)
            throw new NoSuchElementException();
        // headIndex is the slot of the oldest remaining entry, which is tableSize if the null key
        // was inserted first.
        return keys[headIndex];
    }

    @Override
    public Object get(Object key) {
        // absentValue is returned for a missing key, so a caller cannot tell it apart from a
        // stored value equal to it.
        if(hashStrategy.equivalent(key, null))
            return hasNullKey ? values[tableSize] : absentValue;

        Object[] keys = this.keys;
        int pos = Hashing.hashInt(hashStrategy.hash(key)) & indexMask;
        Object curr;
        if((curr = keys[pos]) == null)
            return absentValue;
        if(hashStrategy.equivalent(key, curr))
            return values[pos];

        while(true) {
            pos = (pos + 1) & indexMask;
            if((curr = keys[pos]) == null)
                return absentValue;
            if(hashStrategy.equivalent(key, curr))
                return values[pos];
        }
    }

    @Override
    public int hashCode() {
        // Adds up, over all entries, the strategy hash of the key XOR the value's hashCode; the
        // null key adds only its value's hash. k counts only the entries in regular slots.
        int dataDepth = count;
        int k = (hasNullKey ? dataDepth - 1 : dataDepth);
        int row = 0;
        int h = 0;

        for(int i = 0; k-- != 0; i++) {
            // This skips empty slots, and it relies on k being the exact number of occupied
            // regular slots so the scan never runs past the last one.
            while((keys[i]) == null)
                ++i;

            // Entries whose key or value is this map itself are left out, so hashCode does not
            // recurse into itself.
            if(this != keys[i])
                row = hashStrategy.hash(keys[i]);

            if(this != values[i])
                row ^= (values[i] == null ? 0 : values[i].hashCode());

            h += row;
        }

        if(hasNullKey)
            h += (values[tableSize] == null ? 0 : values[tableSize].hashCode());

        return h;
    }

    @Override
    public OrderedValueSet keySet() {
        if(keySetView == null)
            keySetView = new KeyView(this, 0);
        return keySetView;
    }

    @Override
    public Object lastKey() {
        if(count == 0)
            throw new NoSuchElementException();
        return keys[tailIndex];
    }

    @Override
    public Object put(Object key, Object value) {
        int pos;
        // pos ends as the slot of an existing key, or -1 once a new entry was inserted
        insert: {
            if(hashStrategy.equivalent(key, null)) {
                pos = tableSize;
                if(hasNullKey)
                    break insert;
                hasNullKey = true;
            } else {
                Object curr;
                Object[] keys = this.keys;
                pos = Hashing.hashInt(hashStrategy.hash(key)) & indexMask;
                while((curr = keys[pos]) != null) {
                    if(hashStrategy.equivalent(curr, key))
                        break insert;
                    pos = (pos + 1) & indexMask;
                }
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            // refillIndex holds the count from before this insert, so zero means the map was empty
            // and the entry starts a new list.
            int refillIndex = count++;
            if(refillIndex == 0) {
                tailIndex = pos;
                headIndex = pos;
                links[pos] = -1L;
            } else {
                // append after the current tail
                links[tailIndex] ^= (links[tailIndex] ^ ((long) pos & 0xffffffffL)) & 0xffffffffL;
                // The new entry points back to the old tail and has no next; with tailIndex 5 its
                // link becomes 0x00000005FFFFFFFF.
                links[pos] = (((long) tailIndex & 0xffffffffL) << 32) | 0xffffffffL;
                tailIndex = pos;
            }

            // The table grows once the pre-insert count reaches threshold, sized by
            // Hashing.capacity for count + 1. Growing here is safe because pos is not used
            // afterwards.
            if(refillIndex >= threshold)
                resize(Hashing.capacity(count + 1, 0.75f));
            pos = -1;
        }

        // A new key returns absentValue; an existing key has its value replaced and gets the old
        // one back.
        if(pos < 0)
            return absentValue;

        Object prevValue = values[pos];
        values[pos] = value;
        return prevValue;
    }

    @Override
    public void putAll(Map m) {
        // With a load factor of 0.75 the second branch runs. It sizes for both maps together: with
        // m.size() of 10 and count of 5, ceil(15 / 0.75) = 20 goes to Hashing.nextPowerOfTwo, and
        // the result is clamped between 2 and 1073741824.
        if(0.75f <= 0.5) {
            int cap = Hashing.capacity(m.size(), 0.75f);
            if(cap > tableSize)
                resize(cap);
        } else {
            int capacity = (int) Math.min(1073741824L,
                    Math.max(2L, Hashing.nextPowerOfTwo((long) Math.ceil((long) (m.size() + count) / 0.75f))));
            if(capacity > tableSize)
                resize(capacity);
        }

        // The table is grown before any entry is added, and only when the new size is larger than
        // the current one.
        super.putAll(m);
    }

    @Override
    public Object remove(Object key) {
        if(hashStrategy.equivalent(key, null)) {
            if(hasNullKey) {
                hasNullKey = false;
                keys[tableSize] = null;
                Object oldValue = values[tableSize];
                values[tableSize] = null;
                --count;
                unlink(tableSize);
                // Shrinking halves the table when count drops below a quarter of threshold, but
                // never below 16 slots; with a threshold of 48, that happens once count falls
                // under 12.
                if(count < threshold / 4 && tableSize > 16)
                    resize(tableSize / 2);
                return oldValue;
            }

            return absentValue;
        }

        Object curr;
        Object[] keys = this.keys;
        // Uses the same probe as get and hands the matching slot to removeAt, which closes the gap
        // behind it.
        int pos = Hashing.hashInt(hashStrategy.hash(key)) & indexMask;
        if((curr = keys[pos]) == null)
            return absentValue;
        else if(hashStrategy.equivalent(key, curr))
            return removeAt(pos);

        while(true) {
            pos = (pos + 1) & indexMask;
            if((curr = keys[pos]) == null)
                return absentValue;

            if(hashStrategy.equivalent(key, curr))
                return removeAt(pos);
        }
    }

    @Override
    public Collection values() {
        if(valuesView == null)
            valuesView = new ValueView(this);
        return valuesView;
    }

    // moves the links of the entry at index to the slot target
    public void relink(int index, int target) {
        if(count == 1) {
            tailIndex = target;
            headIndex = target;
            links[target] = -1L;
            return;
        }

        if(headIndex == index) {
            headIndex = target;
            int succ = (int) links[index];
            // Only the successor's previous pointer (high half) is rewritten, because the head has
            // no predecessor.
            links[succ] ^= (links[succ] ^ (((long) target & 0xffffffffL) << 32)) & 0xffffffff00000000L;
            links[target] = links[index];
            return;
        }

        if(tailIndex == index) {
            tailIndex = target;
            int prev = (int) (links[index] >>> 32);
            // Only the predecessor's next pointer (low half) is rewritten, because the tail has no
            // successor.
            links[prev] ^= (links[prev] ^ ((long) target & 0xffffffffL)) & 0xffffffffL;
            links[target] = links[index];
            return;
        }

        long linkIndex = links[index];
        int prev = (int) (linkIndex >>> 32);
        int succ = (int) linkIndex;
        links[prev] ^= (links[prev] ^ ((long) target & 0xffffffffL)) & 0xffffffffL;
        links[succ] ^= (links[succ] ^ (((long) target & 0xffffffffL) << 32)) & 0xffffffff00000000L;
        // target takes the old link word unchanged, since its neighbours in the order are still
        // the same.
        links[target] = linkIndex;
    }

    @Override
    public OrderedValueSet entrySet() {
        if(entrySetView == null)
            entrySetView = new EntryView(this, 0);
        return entrySetView;
    }

    // removes the entry at index from the iteration order
    public void unlink(int index) {
        // count has already been lowered by the caller, so zero means the entry removed was the
        // last one.
        if(count == 0) {
            tailIndex = -1;
            headIndex = -1;
            return;
        }

        if(headIndex == index) {
            // The low half of the old head's link becomes the new head, and that entry's previous
            // pointer is set to all ones.
            headIndex = (int) links[index];
            if(headIndex >= 0)
                links[headIndex] |= 0xffffffff00000000L;
        } else if(tailIndex == index) {
            tailIndex = (int) (links[index] >>> 32);
            if(tailIndex >= 0)
                links[tailIndex] |= 0xffffffffL;
        } else {
            long linkIndex = links[index];
            int prev = (int) (linkIndex >>> 32);
            int succ = (int) linkIndex;
            // The predecessor's next pointer takes the removed entry's next, and the successor's
            // previous pointer takes its prev. For example, with order 2, 5, 9 and slot 5 removed,
            // links[2] now points to 9 and links[9] back to 2.
            links[prev] ^= (links[prev] ^ (linkIndex & 0xffffffffL)) & 0xffffffffL;
            links[succ] ^= (links[succ] ^ (linkIndex & 0xffffffff00000000L)) & 0xffffffff00000000L;
        }
    }

    // removes the entry at pos and shifts following probed entries back into the gap
    public Object removeAt(int pos) {
        Object oldValue = values[pos];
        values[pos] = null;
        --count;
        // The entry is unlinked before any shifting, so relink below only ever moves entries that
        // are still in the list.
        unlink(pos);
        Object curr;
        Object[] keys = this.keys;
        int last = pos;
        int slot;

        do {
            pos = (last + 1) & indexMask;

            while(true) {
                // An empty slot ends the run, so the final gap at last is cleared. keys[pos] of a
                // moved entry stays set until this point.
                if((curr = keys[pos]) == null) {
                    keys[last] = null;
                    values[last] = null;
                    if(count < threshold / 4 && tableSize > 16)
                        resize(tableSize / 2);
                    return oldValue;
                }

                slot = Hashing.hashInt(hashStrategy.hash(curr)) & indexMask;
                // An entry may fill the gap only if its home slot is not cyclically within (last,
                // pos]. For example, with last 4 and pos 6, a home slot of 3 moves it into 4,
                // while a home slot of 5 leaves it in place. In the wrapped case last > pos, so it
                // moves only when slot <= last and slot > pos.
                if(last <= pos) {
                    if(last >= slot || slot > pos)
                        break;
                } else if(last >= slot && slot > pos)
                    break;

                pos = (pos + 1) & indexMask;
            }

            // The entry moves into the gap and its order links follow via relink. Its old slot
            // becomes the new gap.
            keys[last] = curr;
            values[last] = values[pos];
            relink(pos, last);
            last = pos;
        } while(true);
    }

    // rebuilds the table with newCapacity slots, keeping the iteration order
    public void resize(int newCapacity) {
        Object[] keys = this.keys;
        Object[] values = this.values;
        // bound only works as a modulo mask when newCapacity is a power of two.
        int bound = newCapacity - 1;
        Object[] newKeys = new Object[newCapacity + 1];
        Object[] newValues = new Object[newCapacity + 1];
        int i = headIndex;
        int prev = -1;
        int newPrev = -1;
        long[] links = this.links;
        long[] newLinks = new long[newCapacity + 1];
        headIndex = -1;
        // The loop runs exactly count times and follows next pointers from the head, so entries
        // are re-inserted in iteration order and empty slots are never visited.
        int t = count;

        while(t-- != 0) {
            int pos;
            if(!hashStrategy.equivalent(keys[i], null)) {
                pos = Hashing.hashInt(hashStrategy.hash(keys[i])) & bound;

                while(newKeys[pos] != null)
                    pos = (pos + 1) & bound;
            } else
                pos = newCapacity;

            newKeys[pos] = keys[i];
            newValues[pos] = values[i];
            if(prev != -1) {
                // Appends pos after newPrev: newPrev's next becomes pos, and pos's previous
                // becomes newPrev. The next half of pos stays 0 until the following entry or the
                // final fix below sets it.
                newLinks[newPrev] ^= (newLinks[newPrev] ^ ((long) pos & 0xffffffffL)) & 0xffffffffL;
                newLinks[pos] ^= (newLinks[pos] ^ (((long) newPrev & 0xffffffffL) << 32)) & 0xffffffff00000000L;
            } else {
                headIndex = pos;
                // The first entry gets all ones in both halves, meaning it has no neighbours yet.
                newLinks[pos] = -1L;
            }

            // The next slot is read from the old links, because the old positions are still needed
            // to walk the list.
            int next = (int) links[i];
            newPrev = pos;
            prev = i;
            i = next;
        }

        this.links = newLinks;
        tailIndex = newPrev;
        // The last entry placed becomes the tail, and its next half is set to all ones.
        if(newPrev != -1)
            newLinks[newPrev] |= 0xffffffffL;
        tableSize = newCapacity;
        indexMask = bound;
        threshold = Hashing.threshold(newCapacity, 0.75f);
        this.keys = newKeys;
        this.values = newValues;
    }

    @Override
    public Comparator comparator() {
        // Order comes from insertion rather than from comparing keys, so there is no comparator.
        return null;
    }

    @Override
    public AbstractOrderedMap subNavigableMap(Object fromElement, Object toElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedMap headMap(Object toElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AbstractOrderedMap headNavigableMap(Object toElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedMap subMap(Object fromElement, Object toElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AbstractOrderedMap tailNavigableMap(Object fromElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedMap tailMap(Object fromElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public int size() {
        return count;
    }
}
