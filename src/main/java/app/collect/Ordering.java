package app.collect;

/** An ordering of values; NATURAL is the values' own (Comparable) order. */
public abstract class Ordering extends OrderingBase {
    public static final Ordering NATURAL = new Ordering() {
        @Override
        public int compare(Object left, Object right) {
            return ((Comparable) left).compareTo(right);
        }
    };
}
