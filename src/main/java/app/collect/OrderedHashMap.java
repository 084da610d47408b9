/*
 * Hash map with open addressing and linear probing that also keeps insertion order. It stores keys
 * and values in parallel tables and records order as a doubly linked list packed into the long
 * array data. The null key lives in one extra slot at index capacity. put appends to the tail of
 * the list and grows the tables once count reaches threshold. remove unlinks the entry, then
 * shifts later members of its probe chain back, and relocate moves their links along with them.
 * firstKey and lastKey read the head and tail of that list. The sub-map views throw and comparator
 * returns null.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;

public final class OrderedHashMap extends LazyEntrySortedMap implements Cloneable {

    /**
     * Both tables have capacity+1 slots. Among the first capacity slots a null key marks an empty
     * slot, and the last slot is reserved for the null key.
     */
    public transient Object[] keyTable;
    public transient Object[] valueTable;

    public transient OrderedValueSet keySetCache;

    public transient OrderedValueSet entrySetCache;

    public transient Reversible valuesCache;

    /**
     * put grows the tables once the pre-insert count reaches this value. Removals halve them when
     * count drops below a quarter of it and capacity exceeds 16.
     */
    public transient int threshold;

    /**
     * Masking a hash or a stepped index with this wraps probe positions back into the first
     * capacity slots.
     */
    public transient int mask;

    public transient int capacity;

    public int count;

    public transient boolean hasNullKey;

    // Insertion-order links: high 32 bits hold the previous index, low 32 bits the next index.
    public transient long[] data;

    /**
     * head and tail are -1 when the map is empty. Inside data, an all-ones half means there is no
     * neighbour on that side.
     */
    public transient int head = -1;

    public transient int tail = -1;

    public OrderedHashMap(int expectedSize) {
        if (expectedSize < 0) {
            throw new IllegalArgumentException("The expected number of elements must be nonnegative");
        }
        // With load factor 0.75, the capacity comes from Hashing.capacity. The arrays get one
        // extra slot for the null key.
        this.capacity = Hashing.capacity(expectedSize, 0.75f);
        this.mask = capacity - 1;
        this.threshold = Hashing.threshold(capacity, 0.75f);
        this.keyTable = new Object[capacity + 1];
        this.valueTable = new Object[capacity + 1];
        this.data = new long[capacity + 1];
    }

    /**
     * Clears the null-key slot and decrements count before unlinkEntry, which reads the
     * decremented count. It then applies the same shrink rule as remove.
     */
    public static void removeNullKeyEntry(OrderedHashMap map) {
        map.hasNullKey = false;
        map.keyTable[map.capacity] = null;
        Object value = map.valueTable[map.capacity];
        map.valueTable[map.capacity] = null;
        map.count -= 1;
        map.unlinkEntry(map.capacity);
        if (map.count < map.threshold / 4 && map.capacity > 16)
            map.resize(map.capacity / 2);
    }

    @Override
    public void clear() {
        // data is left as it is. The next put starts from count 0 and rewrites the first entry's
        // links to all ones, so stale links are never followed.
        if (this.count == 0) {
            return;
        }
        this.count = 0;
        this.hasNullKey = false;
        Arrays.fill(this.keyTable, null);
        Arrays.fill(this.valueTable, null);
        head = tail = -1;
    }

    @Override
    public Comparator comparator() {
        return null;
    }

    /**
     * The tables are copied, so later puts and removes on either map do not affect the other,
     * though the key and value objects are shared. The cached views are dropped because they are
     * bound to the original map.
     */
    @Override
    public Object clone() {
        OrderedHashMap copy;
        try {
            copy = (OrderedHashMap) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        copy.keySetCache = null;
        copy.entrySetCache = null;
        copy.valuesCache = null;
        copy.hasNullKey = hasNullKey;
        copy.keyTable = keyTable.clone();
        copy.valueTable = valueTable.clone();
        copy.data = data.clone();
        return copy;
    }

    @Override
    public boolean containsKey(Object key) {
        if (key == null) {
            return hasNullKey;
        }
        else {
            Object[] keyTable = this.keyTable;
            // Probing starts at the hashed slot and steps forward with wraparound. An empty slot
            // ends the chain and means the key is absent.
            int index = Hashing.hashInt(key.hashCode()) & this.mask;
            Object e = keyTable[index];
            if (e == null) {
                return false;
            }
            else if (key.equals(e)) {
                return true;
            }
            while (true) {
                index = index + 1 & this.mask;
                e = keyTable[index];
                if (e == null) {
                    return false;
                }
                else if (key.equals(e)) {
                    return true;
                }
            }
        }
    }

    @Override
    public boolean containsValue(Object value) {
        Object[] valueTable = this.valueTable;
        Object[] keyTable = this.keyTable;
        // Values are compared with ==, not equals. Each occupied regular slot is scanned, and the
        // null-key slot is checked separately.
        if (hasNullKey && valueTable[this.capacity] == value) {
            return true;
        }
        for (int i = this.capacity; i-- != 0; ) {
            if (keyTable[i] != null && valueTable[i] == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object firstKey() {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        // head is the slot of the oldest entry still present.
        return keyTable[head];
    }

    @Override
    public Object get(Object key) {
        if (key == null) {
            return hasNullKey ? valueTable[capacity] : null;
        }
        else {
            Object[] keyTable = this.keyTable;
            int index = Hashing.hashInt(key.hashCode()) & this.mask;
            Object e = keyTable[index];
            if (e == null) {
                return null;
            }
            else if (key.equals(e)) {
                return valueTable[index];
            }
            while (true) {
                index = index + 1 & this.mask;
                e = keyTable[index];
                if (e == null) {
                    return null;
                }
                else if (key.equals(e)) {
                    return valueTable[index];
                }
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public int hashCode() {
        int h = 0;
        // j counts only entries with non-null keys, and the inner while skips empty slots. Each
        // entry adds its key's hashCode XOR the value's identity hash, and references to this map
        // itself are skipped. The null-key entry contributes only its value's identity hash.
        for (int j = hasNullKey ? count - 1 : count, i = 0, t = 0; j-- != 0; i++) {
            while (keyTable[i] == null) {
                i++;
            }
            Object k, v;
            if (this != (k = keyTable[i])) {
                t = k.hashCode();
            }
            if (this != (v = valueTable[i])) {
                t ^= v == null ? 0 : System.identityHashCode(v);
            }
            h += t;
        }
        if (hasNullKey) {
            Object v = valueTable[capacity];
            h += v == null ? 0 : System.identityHashCode(v);
        }
        return h;
    }

    /**
     * Callers decrement count first, so a count of 0 means the removed entry was the only one.
     * When head is removed, the next entry becomes head and its previous half is set to all ones;
     * the tail case mirrors this.
     */
    public void unlinkEntry(int index) {
        if (this.count == 0) {
            head = tail = -1;
            return;
        }
        else if (head == index) {
            head = (int) data[index];
            if (head >= 0) {
                data[head] |= 0xFFFFFFFF00000000L;
            }
        }
        else if (tail == index) {
            tail = (int) (data[index] >>> 32);
            if (tail >= 0) {
                data[tail] |= 0xFFFFFFFFL;
            }
        }
        else {
            // Middle case: the previous entry's next half takes this entry's next, and the next
            // entry's previous half takes this entry's previous. Example: with data[7] = 3<<32 |
            // 1, removing slot 7 sets data[3]'s low half to 1 and data[1]'s high half to 3.
            long linkInfo = data[index];
            int prev = (int) (linkInfo >>> 32);
            int next = (int) linkInfo;
            data[prev] ^= ((data[prev] ^ linkInfo) & (0xFFFFFFFFL));
            data[next] ^= ((data[next] ^ (linkInfo & 0xFFFFFFFF00000000L)) & (0xFFFFFFFF00000000L));
        }
    }

    @Override
    public Set keySet() {
        if (keySetCache == null) {
            keySetCache = new KeySetView2(this, 0);
        }
        return keySetCache;
    }

    @Override
    public SortedMap headMap(Object toKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object lastKey() {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        return keyTable[tail];
    }

    /**
     * Walks the old insertion list from head for count steps and reinserts each entry by linear
     * probing into new tables. Links are rebuilt in the same order, so iteration order survives
     * even though slots change.
     */
    public void resize(int newCapacity) {
        final Object[] keyTable = this.keyTable;
        final Object[] valueTable = this.valueTable;
        final int mask = newCapacity - 1;
        final Object[] newKeyTable = new Object[newCapacity + 1];
        final Object[] newValueTable = new Object[newCapacity + 1];
        int i = head;
        int prev = -1;
        int newPrev = -1;
        long[] data = this.data;
        long[] newData = new long[newCapacity + 1];
        this.head = -1;
        for (int j = count; j-- != 0; ) {
            int pos;
            // The list holds only occupied slots, so a null key here can only be the null-key
            // entry, which goes to the new reserved slot.
            if (keyTable[i] == null)
                pos = newCapacity;
            else {
                pos = Hashing.hashInt(keyTable[i].hashCode());
                while (newKeyTable[pos = pos & mask] != null) pos++;
            }
            newKeyTable[pos] = keyTable[i];
            newValueTable[pos] = valueTable[i];
            if (prev != -1) {
                newData[newPrev] ^= ((newData[newPrev] ^ (pos & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                newData[pos] ^= ((newData[pos] ^ ((newPrev & 0xFFFFFFFFL) << 32)) & 0xFFFFFFFF00000000L);
                newPrev = pos;
            }
            else {
                newPrev = head = pos;
                // The first entry gets all-ones in both halves. Its next half is overwritten when
                // the following entry is placed.
                newData[pos] = -1L;
            }

            prev = i;
            // The low half of the old link gives the next slot in insertion order.
            i = (int) data[i];

        }
        this.data = newData;
        tail = newPrev;
        if (newPrev != -1) {
            // The last placed entry becomes tail, and its next half is set to all ones.
            newData[newPrev] |= 0xFFFFFFFFL;
        }
        this.capacity = newCapacity;
        this.mask = mask;
        this.threshold = Hashing.threshold(newCapacity, 0.75f);
        this.keyTable = newKeyTable;
        this.valueTable = newValueTable;
    }

    @Override
    public Object put(Object key, Object value) {
        int pos;
        boolean exists;
        if (key == null) {
            if (hasNullKey) {
                pos = capacity;
                exists = true;
            }
            else {
                hasNullKey = true;
                pos = capacity;
                exists = false;
            }
        }
        else {
            Object[] keyTable = this.keyTable;
            int index = Hashing.hashInt(key.hashCode()) & this.mask;
            Object curr = keyTable[index];
            exists = false;
            if (curr != null) {
                if (curr.equals(key)) {
                    exists = true;
                }
                else {
                    while (true) {
                        index = index + 1 & this.mask;
                        curr = keyTable[index];
                        if (curr == null) {
                            break;
                        }
                        else if (curr.equals(key)) {
                            exists = true;
                            break;
                        }
                    }
                }
            }
            // pos ends at either the slot holding the equal key or the first empty slot of the
            // chain.
            pos = index;
        }
        // Replacing a value keeps the entry's place in insertion order.
        if (exists) {
            Object value1 = valueTable[pos];
            valueTable[pos] = value;
            return value1;
        }
        keyTable[pos] = key;
        valueTable[pos] = value;
        if (count == 0) {
            tail = head = pos;
            data[pos] = -1L;
        }
        else {
            long[] data = this.data;
            // Appends at the tail: the old tail's next half becomes pos, and the new entry gets
            // prev = old tail and next = all ones.
            long prev = data[tail];
            data[tail] = prev ^ ((prev ^ (pos & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            data[pos] = ((long) tail & 0xFFFFFFFFL) << 32 | 0xFFFFFFFFL;
            tail = pos;
        }
        // The comparison uses count before the increment. Example: with threshold 12, the put made
        // while count is 12 raises count to 13 and resizes to Hashing.capacity(14, 0.75f).
        if (this.count++ >= this.threshold)
            resize(Hashing.capacity(this.count + 1, 0.75f));
        return null;
    }

    @Override
    public void putAll(Map m) {
        if (0.75f <= 0.5) {
            int needed = Hashing.capacity(m.size(), 0.75f);
            if (needed > capacity)
                resize(needed);
        }
        else {
            // Sizes for existing plus incoming entries. For example, count 10 and m.size() 20 give
            // ceil(30 / 0.75) = 40 before Hashing.nextPowerOfTwo, and the result is clamped
            // between 2 and 2^30. The tables only ever grow here.
            int needed = (int) Math.min(1073741824L,
                    Math.max(2L, Hashing.nextPowerOfTwo((long) Math.ceil((long) (m.size() + count) / 0.75f))));
            if (needed > capacity)
                resize(needed);
        }
        super.putAll(m);
    }

    @Override
    public Object remove(Object key) {
        if (key == null)
            if (hasNullKey) {
                hasNullKey = false;
                keyTable[capacity] = null;
                Object value = valueTable[capacity];
                valueTable[capacity] = null;
                count--;
                unlinkEntry(capacity);
                if (count < threshold / 4 && capacity > 16)
                    resize(capacity / 2);
                return value;
            }
            else return null;
        final Object[] keyTable = this.keyTable;
        int index = Hashing.hashInt(key.hashCode()) & this.mask;
        Object curr = keyTable[index];
        if (curr != null) {
            // The key is found by the same probe walk as get, and removeAt does the deletion.
            if (key.equals(curr)) return removeAt(index);
            while (true) {
                index = index + 1 & this.mask;
                curr = keyTable[index];
                if (curr == null) break;
                if (key.equals(curr)) return removeAt(index);
            }
        }
        return null;
    }

    public void relocate(int from, int to) {
        // relocate runs after removeAt has decremented count, so count 1 means the moved entry is
        // the only one left. It becomes both head and tail with all-ones links.
        if (count == 1) {
            tail = to;
            head = to;
            data[to] = -1L;
            return;
        }
        else if (head == from) {
            head = to;
            // The next entry's previous half is repointed to the new slot, and the full link word
            // is carried over.
            data[(int) data[from]] ^= (((to & 0xFFFFFFFFL) << 32) ^ data[(int) data[from]]) &
                    0xFFFFFFFF00000000L;
            data[to] = data[from];
            return;
        }
        else if (tail == from) {
            tail = to;
            data[(int) (data[from] >>> 32)] ^=
                    (data[(int) (data[from] >>> 32)] ^ (to & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            data[to] = data[from];
            return;
        }
        else {
            long adjacency = data[from];
            int prev = (int) (adjacency >>> 32);
            int next = (int) adjacency;
            // The neighbours on both sides are repointed to the new slot before the link word
            // moves there.
            data[prev] ^= (data[prev] ^ (to & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            data[next] ^= ((data[next] ^ ((to & 0xFFFFFFFFL) << 32)) & 0xFFFFFFFF00000000L);
            data[to] = adjacency;
            return;
        }

    }

    /**
     * The value is cleared and the entry unlinked at once. The key slot stays occupied until the
     * end of the chain is reached, and the map may shrink afterwards.
     */
    public Object removeAt(int index) {
        Object old = valueTable[index];
        valueTable[index] = null;
        --count;
        unlinkEntry(index);
        final Object[] keyTable = this.keyTable;
        // Shift following entries of the probe chain back into the freed slot.
        while (true) {
            int curr = index + 1 & this.mask;
            while (true) {
                Object c = keyTable[curr];
                if (c == null) {
                    keyTable[index] = null;
                    valueTable[index] = null;
                    if (count < threshold / 4 && capacity > 16)
                        resize(capacity / 2);
                    return old;
                }
                int slot = Hashing.hashInt(c.hashCode()) & this.mask;
                // An entry moves back into the gap only if its home slot does not lie cyclically
                // in (index, curr]. Example with capacity 8: index 2, curr 4, home 1 moves; home 3
                // stays. For the wrapped case index 6, curr 1, home 5 moves and home 7 stays.
                if (index <= curr ? index >= slot || slot > curr : index >= slot && slot > curr) {
                    keyTable[index] = c;
                    valueTable[index] = valueTable[curr];
                    relocate(curr, index);
                    // The moved entry's old slot becomes the new gap, and the scan continues after
                    // it.
                    index = curr;
                    break;
                }
                curr = curr + 1 & this.mask;
            }
        }
    }

    public static void removeEntry(OrderedHashMap map, int index) {
        map.removeAt(index);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Collection values() {
        if (valuesCache == null) {
            valuesCache = new ValuesView(this);
        }
        return valuesCache;
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        throw new UnsupportedOperationException();
    }
}
