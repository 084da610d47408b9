/*
 * Wraps the list of readers of one field.
 */
package app.collect;

import java.util.List;
import java.util.function.Predicate;

import analysis.resolve.Context2;

/** The methods that read a field. */
public final class ReadGroup {
    public final List<Context2> reads;

    public ReadGroup(List<Context2> reads) {
        this.reads = reads;
    }

    public boolean allReadsMatch(Predicate<Context2> test) {
        // Returns true for an empty list, since allMatch holds vacuously.
        return reads.stream().allMatch(test);
    }
}
