package app.collect;

import java.util.NoSuchElementException;

public final class PairIterator extends BaseIterator {

    public final  ParallelArrays parallelArrays;
    public int index = 0;
    /**
     * -1 means there is nothing to remove; otherwise it holds the index last returned by next.
     */
    public int removed = -1;

    public PairIterator(ParallelArrays parallelArrays) {
        this.parallelArrays = parallelArrays;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Records the returned slot so that remove() can target it.
            this.removed = this.index;
            Object key = ArrayMaps.keys(parallelArrays.arrays)[this.removed];

            Object value = ArrayMaps.values(parallelArrays.arrays)[this.index];

            this.index++;
            return new PairEntry(key, value);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        // Allowed only once per next(). A second call throws IllegalStateException.
        if (this.removed != -1) {
            this.removed = -1;
            // j uses index before the decrement. For example, with length 5 after returning slot
            // 2, index is 3, so j = 2, and entries 3..4 shift to 2..3.
            int j = ArrayMaps.length(parallelArrays.arrays) - this.index--;
            System.arraycopy(ArrayMaps.keys(parallelArrays.arrays), this.index + 1, ArrayMaps.keys(parallelArrays.arrays), this.index, j);
            System.arraycopy(ArrayMaps.values(parallelArrays.arrays), this.index + 1, ArrayMaps.values(parallelArrays.arrays), this.index, j);
            int mutationCount = ArrayMaps.size(parallelArrays.arrays);

            ArrayMaps.keys(parallelArrays.arrays)[mutationCount] = null;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < ArrayMaps.size(parallelArrays.arrays);
    }
}
