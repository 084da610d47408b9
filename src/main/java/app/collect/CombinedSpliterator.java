package app.collect;

import java.util.Spliterator;
import java.util.function.Function;

/**
 * Joins two spliterators through f, always with Flags.MERGE.
 */
public final class CombinedSpliterator extends SpliteratorBase {
    public CombinedSpliterator(
            Spliterator a,
            Spliterator b,
            Function f,
            int count,
            long depth
    ) {
        super(a, b, f, Flags.MERGE, count, depth);
    }
}
