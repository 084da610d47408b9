/*
 * Maps object keys to primitive long values with open addressing and linear probing over parallel
 * key and value arrays. Both arrays have one extra slot at index capacity holding the null key's
 * value, flagged by hasNullKey, and size counts that entry too. A null in the main part marks a
 * slot empty; removal shifts later chain entries back instead of leaving markers, so lookups stop
 * at the first empty slot. The table grows in put once size reaches threshold and halves on
 * removal when size drops below a quarter of threshold while capacity exceeds 16.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class OpenHashLongMap extends AbstractLongMap implements Cloneable {
    /**
     * Number of main slots; indexes come from hash & mask, so the table relies on this being a
     * power of two.
     */
    public transient int capacity;
    public transient int mask;
    /**
     * Entry count at which put grows the table.
     */
    public transient int threshold;
    /**
     * Slots 0 to capacity - 1 hold keys, null meaning empty; slot capacity is reserved for the
     * null key.
     */
    public transient Object[] keys;
    public transient long[] valueArray;
    /**
     * Views are built lazily and cached; clone resets them so a clone builds its own.
     */
    public transient ObjSet keySetView;
    public transient Sequence valuesView;
    public transient ObjSet entrySetView;
    public transient boolean hasNullKey;
    public int size;

    public OpenHashLongMap(int initialCapacity) {
        // the requested capacity is ignored; the table always starts at the default size
        float loadFactor = 0.75F;
        int capacity = Hashing.capacity(16, loadFactor);
        this.capacity = capacity;
        this.mask = this.capacity - 1;
        this.threshold = Hashing.threshold(this.capacity, loadFactor);
        // The extra slot at index capacity is reserved for the null key.
        this.keys = new Object[this.capacity + 1];
        this.valueArray = new long[this.capacity + 1];
    }

    public OpenHashLongMap() {
        this(0);
    }

    /**
     * Removes the null key's entry; size is decremented unconditionally, so call it only while the
     * null key is present.
     */
    public static void clearLastSlot(OpenHashLongMap map) {
        int last = map.capacity;
        map.hasNullKey = false;
        map.keys[last] = null;
        long value = map.valueArray[last];
        if (--map.size < map.threshold / 4 && last > 16) {
            map.rehash(last / 2);
        }
    }

    /**
     * The removed value returned by removeAt is dropped.
     */
    public static void removeEntryAt(OpenHashLongMap map, int slot) {
        map.removeAt(slot);
    }

    // Removes the entry at the slot and shifts following entries of the probe chain back.
    public final long removeAt(int slot) {
        Object[] keys = this.keys;
        long removed = this.valueArray[slot];
        // Size drops before the shift so the shrink check below sees the new count.
        this.size--;

        while(true) {
            // last is the current gap; pos scans forward cyclically through the rest of the probe
            // chain.
            int last = slot;
            int pos = slot + 1 & this.mask;

            while(true) {
                Object key = keys[pos];
                if (key == null) {
                    // An empty slot ends the chain, so the gap is simply cleared; its stale value
                    // is never read because the null key marks the slot empty.
                    keys[last] = null;
                    if (this.size < this.threshold / 4 && this.capacity > 16) {
                        this.rehash(this.capacity / 2);
                    }

                    return removed;
                }

                int slotIdx = Hashing.hashInt(key.hashCode()) & this.mask;
                // The entry at pos may fill the gap only if its home slot does not lie cyclically
                // in (last, pos]. With mask 7, gap 2 and pos 4, home 1 moves but home 3 stays; in
                // the wrapped case gap 6 and pos 1, home 5 moves but home 7 stays.
                boolean shouldMove = last <= pos ? last >= slotIdx || slotIdx > pos : last >= slotIdx && slotIdx > pos;
                if (shouldMove) {
                    keys[last] = key;
                    this.valueArray[last] = this.valueArray[pos];
                    // The moved entry's old slot becomes the new gap and the scan restarts after
                    // it.
                    slot = pos;
                    break;
                }

                pos = pos + 1 & this.mask;
            }
        }
    }

  @Override
  public final Object clone() {
    OpenHashLongMap clone;
    try {
      // super.clone copies the fields, including size; the arrays are then duplicated so the two
      // maps do not share storage.
      clone = (OpenHashLongMap) super.clone();
    } catch (CloneNotSupportedException cantHappen) {
      throw new InternalError();
    }

    // Views hold the map they were created from, so the clone must build fresh ones.
    clone.keySetView = null;
    clone.valuesView = null;
    clone.entrySetView = null;
    clone.hasNullKey = this.hasNullKey;
    clone.keys = this.keys.clone();
    clone.valueArray = this.valueArray.clone();

    return clone;
  }

  @Override
  public final void clear() {
    // Only keys are cleared; old values stay in the array but are unreachable, and capacity is
    // kept.
    if (this.size != 0) {
      this.size = 0;
      this.hasNullKey = false;
      Arrays.fill(this.keys, null);
    }
  }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

  @Override
  public final Set keySet() {
    // Created once on first request and reused afterwards.
    if (this.keySetView == null) {
      this.keySetView = new KeySet2(this, 0);
    }

    return this.keySetView;
  }

  @Override
  public final void putAll(Map mapping) {
    if (0.75F <= 0.5) {
      int size = Hashing.capacity(mapping.size(), 0.75F);
      if (size > this.capacity) {
        rehash(size);
      }
    } else {
      int current = this.size;
      // Presizes for the combined count before the inherited insertion loop, so entries are not
      // rehashed repeatedly; e.g. 10 present and 14 incoming give ceil(24 / 0.75) = 32 before
      // rounding, with the result clamped between 2 and 1073741824.
      int neededLength = (int) Math.min(1073741824L, Math.max(2L,
          Hashing.nextPowerOfTwo((long) Math.ceil((long) (mapping.size() + current) / 0.75F))));
      if (neededLength > this.capacity) {
        rehash(neededLength);
      }
    }

    super.putAll(mapping);
  }

  @Override
  public final long removeLong(Object keyObj) {
    // The null key lives in the reserved slot; a missing key, null or not, returns 0, which cannot
    // be told apart from a stored 0.
    if (keyObj == null) {
      if (this.hasNullKey == false) return 0L;
      this.hasNullKey = false;
      this.keys[this.capacity] = null;
      long old = this.valueArray[this.capacity];
      if (--this.size < this.threshold / 4 && this.capacity > 16) {
        this.rehash(this.capacity / 2);
      }

      return old;
    } else {
      Object[] keys = this.keys;
      int pos;
      Object current;
      // Probes from the home slot until an equal key or an empty slot, which proves the key
      // absent.
      if ((current = keys[pos = Hashing.hashInt(keyObj.hashCode()) & this.mask]) == null)
        return 0L;
      if (keyObj.equals(current)) return removeAt(pos);
      else {
        do
          if ((current = keys[pos = pos + 1 & this.mask]) == null)
            return 0L;
        while (keyObj.equals(current) == false);
        return removeAt(pos);
      }
    }
  }

  @Override
  public final long put(Object keyObj, long newValue) {
    int pos;
    Object current;
    // Breaking out of this block means the key is present at pos, so only its value is replaced
    // and the old one returned.
    existing: {
      if (keyObj == null) {
        if (this.hasNullKey) {
          pos = this.capacity;
          break existing;
        }
        this.hasNullKey = true;
        // A new null key is stored in the reserved slot past the main table.
        pos = this.capacity;
      } else {
        Object[] keys = this.keys;
        if ((current = keys[pos = Hashing.hashInt(keyObj.hashCode()) & this.mask]) != null) {
          if (current.equals(keyObj)) {
            break existing;
          }
          do {
            // Probing stops only at an empty slot or a match, so the table must never be
            // completely full.
            if ((current = keys[pos = pos + 1 & this.mask]) == null) {
              break;
            }
          } while (current.equals(keyObj) == false);
          if (current != null) {
            break existing;
          }
        }
      }
      // no entry for the key yet: insert it
      this.keys[pos] = keyObj;
      this.valueArray[pos] = newValue;
      // The comparison uses the size before increment: with threshold 12, adding the 13th entry
      // sees 12 >= 12 and grows to Hashing.capacity(13, 0.75).
      if (this.size++ >= this.threshold) {
        this.rehash(Hashing.capacity(this.size + 1, 0.75F));
      }

      // New keys report 0 as the previous value.
      return 0L;
    }
    long old = this.valueArray[pos];
    this.valueArray[pos] = newValue;
    return old;
  }

  @Override
  public final boolean containsKey(Object keyObj) {
    // The null key is tracked by the flag alone, not by probing.
    if (keyObj == null) return this.hasNullKey;
    Object current;
    Object[] keys = this.keys;
    int pos;
    if ((current = keys[pos = Hashing.hashInt(keyObj.hashCode()) & this.mask]) == null) return false;
    else if (keyObj.equals(current)) return true;
    else do
      if ((current = keys[pos = pos + 1 & this.mask]) == null)
        return false;
    while (keyObj.equals(current) == false);
    return true;
  }

  @Override
  public final int size() {
    return this.size;
  }

    public final void rehash(int newCapacity) {
        // newCapacity must be a power of two for the mask to cover every slot.
        int mask = newCapacity - 1;
        Object[] oldKeys = this.keys;
        long[] oldValues = this.valueArray;
        Object[] keys = new Object[newCapacity + 1];
        long[] values = new long[newCapacity + 1];
        int pos = this.capacity;
        // Exactly the non-null entries are moved, scanning old slots downward from capacity - 1
        // and skipping empty ones; keys are already distinct, so each needs only a free slot, not
        // an equality check.
        int mapped = this.hasNullKey ? this.size - 1 : this.size;

        while(mapped-- != 0) {
            do {
                pos--;
            } while(oldKeys[pos] == null);

            int slot;
            if (keys[slot = Hashing.hashInt(oldKeys[pos].hashCode()) & mask] != null) {
                // linear probing to the next free slot
                while (keys[slot = slot + 1 & mask] != null) {
                }
            }

            keys[slot] = oldKeys[pos];
            values[slot] = oldValues[pos];
        }

        // The null key's value moves to the new reserved slot, copied even when no null key is
        // present.
        values[newCapacity] = this.valueArray[this.capacity];
        this.capacity = newCapacity;
        this.mask = mask;
        this.threshold = Hashing.threshold(this.capacity, 0.75F);
        this.keys = keys;
        this.valueArray = values;
    }


  @Override
  public final ObjSet longEntrySet() {
    if (this.entrySetView == null) {
      this.entrySetView = new LongEntrySet(this, 0);
    }

    return this.entrySetView;
  }

  @Override
  public final Collection values() {
    if (this.valuesView == null) {
      this.valuesView = new ValuesCollection(this);
    }

    return this.valuesView;
  }

  @Override
  public final int hashCode() {
    // Sums key hash XOR folded value over entries, so the result does not depend on slot layout.
    int remaining = this.hasNullKey ? this.size - 1 : this.size;
    int pos = 0;
    int hash = 0;
    int entryHash = 0;

    while (remaining-- != 0) {
      while (this.keys[pos] == null) {
        pos++;
      }

      // A key that is the map itself is not hashed, which avoids endless recursion.
      if (this != this.keys[pos]) {
        entryHash = this.keys[pos].hashCode();
      }

      entryHash ^= Hashing.foldLong(this.valueArray[pos]);
      hash += entryHash;
      pos++;
    }

    // The null key contributes only its folded value, as a null key hashes to 0.
    return this.hasNullKey ? hash + Hashing.foldLong(this.valueArray[this.capacity]) : hash;
  }
}
