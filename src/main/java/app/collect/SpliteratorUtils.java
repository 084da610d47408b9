/*
 * Builds derived spliterators: transform maps elements one to one, and flatMap flattens them
 * through a CombinedSpliterator.
 */
package app.collect;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Function;

/** Spliterators derived from others. */
public final class SpliteratorUtils {
    private SpliteratorUtils() {
    }

    /** Each element of from mapped by the function. */
    public static Spliterator transform(final Spliterator from, final Function function) {
        // Size and characteristics are read once, here. DISTINCT, NONNULL and SORTED are dropped
        // because mapped values need not keep them, while flags such as SIZED and ORDERED carry
        // over.
        return new Spliterators.AbstractSpliterator(from.estimateSize(), from.characteristics()
                & ~(Spliterator.DISTINCT | Spliterator.NONNULL | Spliterator.SORTED)) {
            @Override
            public boolean tryAdvance(Consumer action) {
                return from.tryAdvance(e -> action.accept(function.apply(e)));
            }
        };
    }

    /**
     * The elements of the spliterators that the function makes from each element of from, in
     * order, with the given characteristics and estimated size.
     */
    public static Spliterator flatMap(final Spliterator from, final Function function, int characteristics, long size) {
        // The caller supplies the characteristics and size; they are not taken from from.
        return new CombinedSpliterator(null, from, function, characteristics, size);
    }
}
