/*
 * Flattens nested spliterators. Reading goes through the current inner spliterator, and when it
 * runs dry the next outer element is mapped into a new one. estimatedSize is counted by hand and
 * reconciled with the inner spliterator's estimate. prefix and estimatedSize change as elements
 * are read.
 */
package app.collect;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A spliterator over the elements of the spliterators that function gives for each element of
 * from, in order. prefix is the inner spliterator being read; a split hands half of from to a new
 * spliterator made by factory.
 */
public abstract class SpliteratorBase implements Spliterator {
    public Spliterator prefix;
    public final Spliterator from;
    public final Function function;
    public final SpliteratorCombiner factory;
    public int characteristics;
    public long estimatedSize;

    public SpliteratorBase(Spliterator prefix, Spliterator from, Function function, SpliteratorCombiner factory,
            int characteristics, long estimatedSize) {
        this.prefix = prefix;
        this.from = from;
        this.function = function;
        this.factory = factory;
        this.characteristics = characteristics;
        this.estimatedSize = estimatedSize;
    }

    @Override
    public final boolean tryAdvance(Consumer action) {
        while (true) {
            // Long.MAX_VALUE stands for an unknown size, so it is not counted down.
            if (prefix != null && prefix.tryAdvance(action)) {
                if (estimatedSize != Long.MAX_VALUE) {
                    estimatedSize--;
                }
                return true;
            }
            // Fetches the next outer element; a null from function leaves prefix null, so the loop
            // moves on to the following element.
            prefix = null;
            if (!from.tryAdvance(element -> prefix = (Spliterator) function.apply(element))) {
                return false;
            }
        }
    }

    @Override
    public final void forEachRemaining(Consumer action) {
        // Drains the inner spliterator already begun before the rest, so the order holds.
        if (prefix != null) {
            prefix.forEachRemaining(action);
            prefix = null;
        }
        from.forEachRemaining(element -> {
            Spliterator inner = (Spliterator) function.apply(element);
            if (inner != null) {
                inner.forEachRemaining(action);
            }
        });
        // Everything has been read, so nothing remains.
        estimatedSize = 0;
    }

    @Override
    public final Spliterator trySplit() {
        // The new spliterator takes the current inner one plus the first half of from, which are
        // the elements ahead of what this one keeps, so order across the split is kept.
        Spliterator half = from.trySplit();
        if (half != null) {
            // The halves' sizes are only estimates once from is split.
            int split = characteristics & ~Spliterator.SIZED;
            long size = estimateSize();
            if (size < Long.MAX_VALUE) {
                // Example: an estimate of 10 gives 5 to the new spliterator and leaves 5 here. An
                // unknown size stays MAX_VALUE on both sides, and this side's characteristics then
                // stay unchanged.
                size /= 2;
                estimatedSize -= size;
                characteristics = split;
            }
            Spliterator result = factory.combine(prefix, half, function, split, size);
            prefix = null;
            return result;
        }
        // When from cannot split, only the inner spliterator, possibly null, is handed off, and
        // this one keeps the rest of from.
        Spliterator result = prefix;
        prefix = null;
        return result;
    }

    @Override
    public final long estimateSize() {
        if (prefix != null) {
            // The inner spliterator's estimate can exceed the running count, so the larger of the
            // two wins; the result never goes below 0.
            estimatedSize = Math.max(estimatedSize, prefix.estimateSize());
        }
        return Math.max(estimatedSize, 0);
    }

    @Override
    public final int characteristics() {
        return characteristics;
    }
}
