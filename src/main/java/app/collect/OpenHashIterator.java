/*
 * Base iterator over an OpenHashMap whose int keys use 0 to mark an empty slot, so the zero key is
 * tracked through hasZeroKey and reported as the index capacity. nextIndex hands out the zero key
 * first, then scans the table downward, then visits the keys that remove() had to move below the
 * cursor. remove() deletes the last returned entry by backward-shift deletion, so probe chains
 * stay unbroken without a rehash. Iteration ends when remaining reaches zero, not when the scan
 * position runs out.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Walks an OpenHashMap's key table from the top index down, yielding the zero key first if
 * present.
 */
public abstract class OpenHashIterator {
  /**
   * Created lazily, only when a removal wraps an entry around the end of the table; it stays null
   * otherwise.
   */
  public IntArray displaced;
  public final OpenHashMap map;
  public int index;
  public int lastReturned;
  public int remaining;
  public boolean zeroKeyPending;


  public final boolean hasNext() {
    return remaining != 0;
  }

  /**
   * Returns either `map.capacity` to indicate the zero key or the table index
   * of the next entry. Keys that {@link #remove()} moved into `displaced` are
   * looked up in `map.keys` again.
   */
  public final int nextIndex() {
    if (!hasNext())
      throw new NoSuchElementException();
    remaining--;

    if (zeroKeyPending) {
      zeroKeyPending = false;
      return lastReturned = map.capacity;
    }

    int[] keys = map.keys;
    while (true) {
      index--;

      // The table pass is finished: index -1 maps to displaced[0], -2 to displaced[1], and so on.
      if (index < 0) {
        // Marks a displaced key so remove() deletes it by key.
        lastReturned = Integer.MIN_VALUE;
        int key = displaced.get(-index - 1);
        // Starts from the key's home slot, hashInt masked to the table size, and probes forward
        // from there.
        int idx = Hashing.hashInt(key) & map.mask;

        // Probes linearly from the key's home slot to the slot where it now sits.
        while (true) {
          if (key == keys[idx])
            return idx;
          idx = (idx + 1) & map.mask;
        }
      }

      if (keys[index] != 0) {
        lastReturned = index;
        return index;
      }
    }
  }

  public void remove() {
    // -1 means nothing to remove: either next() hasn't run yet or remove() already ran.
    if (lastReturned == -1)
      throw new IllegalStateException();

    // The zero key lives outside the key table, and its value sits at valueTable[capacity].
    if (lastReturned == map.capacity) {
      map.hasZeroKey = false;
      map.valueTable[map.capacity] = null;
      --map.count;

      lastReturned = -1;
      return;
    }

    // Still in the table pass, so the entry is deleted in place by shifting its chain back.
    if (index >= 0) {
      int[] keys = map.keys;
      int slot = lastReturned;

      // shift later entries of the probe chain back into the freed slot
      while (true) {
        int j = slot;

        while (true) {
          j = (j + 1) & map.mask;

          if (keys[j] == 0) {
            // Reaching an empty slot ends the chain, so the last hole is cleared and the count
            // drops by one.
            keys[slot] = 0;
            map.valueTable[slot] = null;
            --map.count;

            lastReturned = -1;
            return;
          }

          // br is the home slot of keys[j]. With mask 7, slot 2 and j 4, a home of 1 lets the
          // entry move down to 2, but a home of 3 does not; in the wrapped case, slot 6 and j 1, a
          // home of 5 moves, while 7 or 0 do not.
          int br = Hashing.hashInt(keys[j]) & map.mask;

          // The entry at j may move into slot only if its home br lies outside the cyclic range
          // (slot, j]; otherwise lookups from br would stop at the gap.
          if ((slot <= j) ? ((slot >= br) || (br > j))
                  : ((slot >= br) && (br > j))) {
            // After wrapping, j is below the cursor and not yet visited, but slot was already
            // passed, so the key is queued in displaced to be visited later.
            if (j < slot) {
              if (displaced == null)
                displaced = new IntArray(2);
              displaced.add(keys[j]);
            }
            keys[slot] = keys[j];
            map.valueTable[slot] = map.valueTable[j];
            slot = j;
            break;
          }
        }
      }
    } else {
      // The table pass is over, so order no longer matters and the map's own remove is used.
      int key = displaced.get(-index - 1);
      // Past the table pass index stays negative, and -index - 1 picks the displaced key that was
      // last returned.
      map.remove(key);
    }

    lastReturned = -1;
  }

  public OpenHashIterator(OpenHashMap map) {
    this.map = map;
    // next() decrements before reading, so the first slot read is capacity - 1.
    this.index = map.capacity;
    this.lastReturned = -1;
    // This count includes the zero key; hasNext relies on it rather than on the scan position.
    this.remaining = map.count;
    this.zeroKeyPending = map.hasZeroKey;
  }

  public OpenHashIterator(OpenHashMap map, int unused) {
    // The int argument is ignored.
    this(map);
  }
}
