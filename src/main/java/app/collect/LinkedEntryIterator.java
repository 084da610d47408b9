/*
 * Walks and edits the insertion order of an OrderedHashMap whose data array packs two slot links
 * per entry: the successor in the low 32 bits and the predecessor in the high 32 bits, with -1
 * meaning no link. The cursor sits between slots prev and next. nextKey and previousKey move it
 * and record the returned slot, so remove can unlink that slot, patch its neighbours and then
 * close the gap in the linear-probed key table.
 */
package app.collect;

import java.util.NoSuchElementException;

public abstract class LinkedEntryIterator {

    public final OrderedHashMap table;
    public int prev;
    public int next;
    /**
     * Slot last returned by nextKey or previousKey; -1 before any move and after remove, so a
     * second remove throws.
     */
    public int expectedIndex;
    /**
     * Cursor position in the order; a negative value means unknown and is rebuilt by computeIndex.
     */
    public int counter;

    // The trailing int is ignored.
    public LinkedEntryIterator(OrderedHashMap table, int marker) {
        this(table);
    }

    /**
     * Derives the position from the links: 0 with no predecessor, the table count with no
     * successor, else the one-based rank of prev counted from head, so prev being the second entry
     * gives 2.
     */
    private void computeIndex() {
        if (this.counter >= 0) {
            return;
        } else if (this.prev == -1) {
            this.counter = 0;
        } else if (this.next == -1) {
            this.counter = this.table.count;
        } else {
            int index = this.table.head;

            for(this.counter = 1; index != this.prev; ++this.counter) {
                index = (int)this.table.data[index];
            }

        }
    }

    public final boolean hasNext() {
        return this.next != -1;
    }

    public final boolean hasPrevious() {
        return this.prev != -1;
    }

    public final int nextKey() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            int current = this.next;
            this.expectedIndex = current;
            this.next = (int)table.data[current];
            this.prev = current;
            if (this.counter >= 0) {
                ++this.counter;
            }

            return current;
        }
    }

    public final int nextIndex() {
        this.computeIndex();
        return this.counter;
    }

    public final int previousKey() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            int current = this.prev;
            this.expectedIndex = current;
            this.prev = (int)(table.data[current] >>> 32);
            this.next = current;
            if (this.counter >= 0) {
                --this.counter;
            }

            return current;
        }
    }

    public final int previousIndex() {
        this.computeIndex();
        return this.counter - 1;
    }

    public void remove() {
        this.computeIndex();
        int current = this.expectedIndex;
        if (current == -1) {
            throw new IllegalStateException();
        } else {
            // After a forward step the removed slot is prev, so the cursor moves back past it;
            // after a backward step it is next.
            if (current == this.prev) {
                --this.counter;
                this.prev = (int)(table.data[current] >>> 32);
            } else {
                this.next = (int)table.data[current];
            }

            --table.count;
            int prev = this.prev;
            if (prev == -1) {
                table.head = this.next;
            } else {
                // low 32 bits hold the successor link
                long link = table.data[prev];
                // Keeps the high half of link and swaps in next's low 32 bits; for example link
                // 0x0000000300000005 with next 7 becomes 0x0000000300000007.
                table.data[prev] = link ^ (this.next & 0xffffffffL ^ link) & 0xffffffffL;
            }

            int next = this.next;
            if (next == -1) {
                table.tail = prev;
            } else {
                // high 32 bits hold the predecessor link
                long link = table.data[next];
                table.data[next] = ((prev & 0xffffffffL) << 32 ^ link) & ~0xffffffffL ^ link;
            }

            this.expectedIndex = -1;
            int capacity = table.capacity;
            // The slot at index capacity holds the null key outside the probed range, so it is
            // cleared without any shifting.
            if (current == capacity) {
                table.hasNullKey = false;
                table.keyTable[capacity] = null;
                table.valueTable[capacity] = null;
                return;
            }

            Object[] tab = table.keyTable;
            while(true) {
                int mask, index;
                Object candidate;
                // Probes forward from the freed slot until an empty slot ends the chain. For mask
                // 7, current 2 and i 4, an entry homed at 3 stays put, while one homed at 1 moves
                // into slot 2.
                int i = current + 1 & this.table.mask;

                while (true) {
                    candidate = tab[i];
                    if (candidate == null) {
                        tab[current] = null;
                        table.valueTable[current] = null;
                        return;
                    }

                    index = Hashing.hashInt(candidate.hashCode()) & (mask = table.mask);
                    // move the entry into the freed slot unless its home slot lies cyclically in (current, i]
                    if (current <= i ? current >= index || index > i : current >= index && index > i) {
                        break;
                    }

                    ++i;
                    i &= mask;
                }

                tab[current] = candidate;
                table.valueTable[current] = table.valueTable[i];
                // The cursor follows an entry moved into the freed slot, so iteration neither
                // skips nor repeats it.
                if (this.next == i) {
                    this.next = current;
                }

                if (this.prev == i) {
                    this.prev = current;
                }

                table.relocate(i, current);
                current = i;
            }
        }
    }

    /**
     * Starts before the first entry, at position 0.
     */
    public LinkedEntryIterator(OrderedHashMap table) {
        this.table = table;
        this.prev = -1;
        this.next = -1;
        this.expectedIndex = -1;
        this.counter = -1;
        this.next = table.head;
        this.counter = 0;
    }

}
