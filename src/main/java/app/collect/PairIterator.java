/*
 * Walks the parallel keys and counts arrays of a HashStorage in slot order, returning each pair as
 * an ImmutableEntry, and supports removal by shifting later slots down in both arrays.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class PairIterator extends BaseIterator {

    public final  HashStorage parallelArrays;
    public int index = 0;
    /**
     * Slot of the last entry returned by next, or -1 when there is none to remove.
     */
    public int removed = -1;

    public PairIterator(HashStorage parallelArrays) {
        this.parallelArrays = parallelArrays;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.removed = this.index;
            Object key = HashStorage.keys(parallelArrays)[this.removed];

            Object value = HashStorage.counts(parallelArrays)[this.index];

            this.index++;
            return new ImmutableEntry(key, value);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.removed != -1) {
            this.removed = -1;
            // After next returns slot 2, index is 3; this sets index back to 2, so the copies move
            // later entries down from slot 3 to slot 2 and the following next reads the shifted
            // entry.
            int j = HashStorage.shrink(parallelArrays) - this.index--;
            System.arraycopy(HashStorage.keys(parallelArrays), this.index + 1, HashStorage.keys(parallelArrays), this.index, j);
            System.arraycopy(HashStorage.counts(parallelArrays), this.index + 1, HashStorage.counts(parallelArrays), this.index, j);
            int mutationCount = HashStorage.sizeOf(parallelArrays);

            HashStorage.keys(parallelArrays)[mutationCount] = null;
            return;
        }
        // Reached when next has not been called, or when remove already ran for the last returned
        // entry.
        throw new IllegalStateException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < HashStorage.sizeOf(parallelArrays);
    }
}
