package app.collect;

import java.util.Comparator;

/** A comparator; NATURAL orders Comparable values by their compareTo. */
public abstract class Ordering implements Comparator {
    public static final Ordering NATURAL = new Ordering() {
        @Override
        public int compare(Object left, Object right) {
            return ((Comparable) left).compareTo(right);
        }
    };
}
