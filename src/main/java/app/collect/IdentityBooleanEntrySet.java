/*
 * Entry-set view over a VisitMap whose boolean values sit in the marked array, parallel to keys.
 * Size, clear and iteration delegate to the table. contains and remove search the table themselves
 * by linear probing. Each search starts at the remixed identity hash masked to the table, steps
 * forward one slot with wraparound, and stops at the first null key.
 */
package app.collect;

import java.util.Map;

/** The entry set of an identity boolean hash map. */
@SuppressWarnings("all")
public final class IdentityBooleanEntrySet extends AbstractEntrySet implements EntryCollection {
  public final VisitMap table;

  public IdentityBooleanEntrySet(VisitMap table) {
    this.table = table;
  }

  @Override public final int size() {
    // The table's data field serves as the entry count.
    return table.data;
  }

  @Override public final void clear() {
    table.clear();
  }

  @Override public final ObjectIterator iterator() {
    return new BooleanEntryIterator(table);
  }

  /**
   * An entry matches only if its value is a Boolean and its key is the same object (==), not
   * merely equal. The null key sits in its own slot at nullIndex and counts only while hasNullKey is
   * set.
   */
  @Override public final boolean contains(Object o) {
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    Map.Entry e = (Map.Entry) o;
    // A null or non-Boolean value can never equal a boolean in marked, so it is rejected before
    // any probing.
    if (e.getValue() == null || !(e.getValue() instanceof Boolean)) {
      return false;
    }
    Object key = e.getKey();
    boolean val = (Boolean) e.getValue();
    if (key == null) {
      return table.hasNullKey && (table.marked[table.nullIndex] == val);
    }
    Object[] keys = table.keys;
    // With mask 15 the start index falls in 0..15; the same mask wraps the later probe steps.
    int index = Hashing.hashInt(System.identityHashCode(key)) & table.mask;
    Object k = keys[index];
    if (k == null) {
      return false;
    } else if (key == k) {
      return (table.marked[index] == val);
    }
    // The loop ends only on a match or an empty slot, so it relies on the table keeping at least
    // one null slot.
    while (true) {
      index = (index + 1) & table.mask;
      k = keys[index];
      if (k == null) {
        return false;
      } else if (key == k) {
        return (table.marked[index] == val);
      }
    }
  }

  @Override public final boolean remove(Object o) {
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    Map.Entry e = (Map.Entry) o;
    if (e.getValue() == null || !(e.getValue() instanceof Boolean)) {
      return false;
    }
    Object key = e.getKey();
    boolean val = (Boolean) e.getValue();
    if (key == null) {
      // A null key whose stored value differs is left in place and reported as not removed.
      if (table.hasNullKey && (table.marked[table.nullIndex] == val)) {
        VisitMap.removeNullKey(table);
        return true;
      } else {
        return false;
      }
    }
    Object[] keys = table.keys;
    int index = Hashing.hashInt(System.identityHashCode(key)) & table.mask;
    Object k = keys[index];
    if (k == null) {
      return false;
    } else if (k == key) {
      // A matching key with a different value is not removed, and the result is false.
      if (table.marked[index] == val) {
        // removeAt on the table does the slot deletion.
        VisitMap.removeAt(table, index);
        return true;
      } else {
        return false;
      }
    }
    while (true) {
      index = (index + 1) & table.mask;
      k = keys[index];
      if (k == null) {
        return false;
      } else if (k == key) {
        if (table.marked[index] == val) {
          VisitMap.removeAt(table, index);
          return true;
        }
      }
    }
  }
}
