/*
 * Adds to Comparator a comparison of two iterators element by element; NATURAL compares values
 * through their own compareTo.
 */
package app.collect;

import java.util.Iterator;

/** An ordering of values; NATURAL is the values' own (Comparable) order. */
public abstract class Ordering extends OrderingBase {
    public static final Ordering NATURAL = new Ordering() {
        @Override
        public int compare(Object left, Object right) {
            // Casts left to Comparable, so NATURAL throws ClassCastException for values that do
            // not implement it.
            return ((Comparable) left).compareTo(right);
        }
    };

    /** Element by element through the combiner; when one side runs out first, it sorts first. */
    public final int compareIterators(Iterator left, Iterator right, Combiner combiner) {
        while (left.hasNext() && right.hasNext()) {
            int result = combiner.combine(left.next(), right.next(), this);
            if (result != 0) {
                return result;
            }
        }
        // false sorts before true: comparing [1] with [1, 2] gives -1 because only the right side
        // still has elements, and two exhausted sides give 0.
        return Boolean.compare(left.hasNext(), right.hasNext());
    }
}
