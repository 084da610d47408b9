/*
 * Follows an IntOpenHash's before and after links in either direction, yielding slot numbers that
 * subclasses turn into keys or values. index counts net forward steps. remove deletes the last
 * returned slot's key from the map and then finds the cursor's neighbours again.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Two-way cursor over the slots of an IntOpenHash in insertion order. prev and next are the slots
 * on either side of the cursor, -1 past an end.
 */
public abstract class IntLinkedIterator implements ObjectIterator {
    public final IntOpenHash map;
    public int prev = -1;
    public int next;
    public int lastReturned = -1;
    public int index;

    /**
     * The int argument is unused; the walk always starts at the map's head with nothing before it.
     */
    public IntLinkedIterator(IntOpenHash map, int ignored) {
        this.map = map;
        this.next = map.head;
    }

    @Override
    public final boolean hasNext() {
        return next != -1;
    }

    public final boolean hasPrevious() {
        return prev != -1;
    }

    public final int nextIndex() {
        return index;
    }

    public final int previousIndex() {
        return index - 1;
    }

    public final int advance() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // After advance the returned slot becomes prev, and after retreat it becomes next; remove
        // tells the two cases apart by which side lastReturned matches.
        lastReturned = prev = next;
        next = map.after[next];
        index++;
        return lastReturned;
    }

    public final int retreat() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        lastReturned = next = prev;
        prev = map.before[prev];
        index--;
        return lastReturned;
    }

    @Override
    public void remove() {
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }
        // The neighbour on the removed slot's side moves one step further out, so both neighbours
        // are entries that survive the removal.
        if (lastReturned == prev) {
            index--;
            prev = map.before[prev];
        } else {
            next = map.after[next];
        }
        // Removal may shift the neighbours to other slots, so they are found again by key.
        int prevKey = keyAt(prev);
        int nextKey = keyAt(next);
        map.remove(keyAt(lastReturned));
        prev = prev == -1 ? -1 : map.slotOf(prevKey);
        next = next == -1 ? -1 : map.slotOf(nextKey);
        lastReturned = -1;
    }

    private int keyAt(int slot) {
        return slot == -1 || slot == map.zeroSlot ? 0 : map.keys[slot];
    }
}
