package app.collect;

import java.util.NoSuchElementException;

///
/// Base for iterators over an [ObjIntHashMap]. The null key comes first, then the key
/// slots from high to low, then the keys that `remove()` moved from not yet scanned
/// slots into scanned ones; those are kept in `overflow` and looked up again in the table.

public abstract class HashIterator {

  public final ObjIntHashMap table;
  /// Next slot to scan is `cursor - 1`; once negative, `-cursor - 1` indexes `overflow`.
  public int cursor;
  /// Slot of the last returned entry, or `-1` if none is pending removal.
  /// If it's `== table.capacity`, the entry is the null key;
  /// `Integer.MIN_VALUE` marks a key taken from `overflow`.
  public int lastReturned;
  public int remaining;
  public ObjectList overflow;
  public boolean nullKeyPending;
  public HashIterator(ObjIntHashMap table) {
    this.table = table;
    // Slot `capacity` holds the null key, so the scan starts just below it at `capacity - 1`.
    this.cursor = table.capacity;
    this.lastReturned = -1;
    // `hasNext` relies only on this count, so only this iterator's `remove` may change the table
    // during iteration.
    this.remaining =  table.size;
    this.nullKeyPending =  table.hasNullKey;
  }
  public HashIterator(ObjIntHashMap table, int ignored) {
    this(table);
  }
  public final boolean hasNext() { return remaining != 0; }
  public final int nextSlot() {
    int keySlot;
    Object key;
    if (!hasNext()) throw new NoSuchElementException();
    remaining--;

    if (nullKeyPending) {
      nullKeyPending = false;
      lastReturned = keySlot = table.capacity;
      return keySlot;
    }

    final Object[] keys = table.keys;
    while(true) {
      // Invariant: everything above 'cursor' is checked.
      if (--cursor < 0) break;
      if (keys[cursor] != null) {
        lastReturned = keySlot = cursor;
        return keySlot;
      }
    }

    // Only overflow keys remain.
    lastReturned = Integer.MIN_VALUE;
    // The scan leaves `cursor` negative, and each call lowers it by one: -1 reads overflow index
    // 0, -2 reads index 1.
    key = overflow.get(-cursor - 1);
    // Locate the slot in the main table.
    int hash = Hashing.hashInt(key.hashCode());
    // Linear probe from the key's hash that stops only on an equal key.
    for (keySlot = hash;; keySlot++) {
      keySlot &= table.mask;
      if (key.equals(keys[keySlot])) return keySlot;
    }
  }
  public void remove() {
    if (lastReturned == -1) throw new IllegalStateException();
    if (lastReturned == table.capacity) {
      table.hasNullKey = false;
      table.keys[table.capacity] = null;
      table.size--;
      lastReturned = -1;
      return;
    }

    int i = lastReturned, j = i, slot;
    final Object[] keys = table.keys;
    if (cursor < 0) {
      // We're removing a key from the overflow map, so remove the corresponding key from the table.
      table.remove(overflow.set(-cursor - 1, null));
      lastReturned = -1;
      return;
    }
    for (;;) {
      j = (j + 1) & table.mask;
      final Object key = keys[j];
      if (key == null) break;
      slot = Hashing.hashInt(key.hashCode()) & table.mask;
      // The key at j shifts into hole i only if its home slot is not cyclically in (i, j];
      // otherwise the probe from its home could no longer reach it.
      if (i <= j ? i >= slot || slot > j
          : i >= slot && slot > j) {
        if (j < i) {
          // The key moves from a slot not yet scanned into a scanned one.
          if (overflow == null) overflow = new ObjectList(2);
          overflow.add(keys[j]);
        }
        keys[i] = keys[j];
        table.valueArray[i] = table.valueArray[j];
        i = j;
      }
    }
    // The last vacated slot of the shifted chain becomes the hole.
    keys[i] = null;
    table.size--;
    lastReturned = -1;
  }
}
