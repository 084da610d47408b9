package app.collect;

import java.util.Spliterator;
import java.util.function.Function;

/**
 * Joins two spliterators through f; its splits are CombinedSpliterators too.
 */
public final class CombinedSpliterator extends SpliteratorBase {
    public CombinedSpliterator(
            Spliterator a,
            Spliterator b,
            Function f,
            int count,
            long depth
    ) {
        super(a, b, f, CombinedSpliterator::new, count, depth);
    }
}
