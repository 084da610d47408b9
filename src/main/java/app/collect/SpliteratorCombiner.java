/*
 * Contract for merging two spliterators, given a function, characteristic flags and a size.
 */
package app.collect;

import java.util.Spliterator;
import java.util.function.Function;

public interface SpliteratorCombiner {
   Spliterator combine(Spliterator first, Spliterator second, Function function, int flags, long size);
}
