/*
 * A closed interval of longs in which both bounds are inclusive; equality and hashing use both
 * bounds. ASSERTIONS_OFF is true, so the constructors accept any pair, and getSingleValue returns
 * lower even when the range is not a singleton.
 */
package app.collect;

public class LongRange {
    private static final boolean ASSERTIONS_OFF = true;

    public final long lower;
    public final long upper;

    public LongRange(long lower2, long upper2) {
        if (!ASSERTIONS_OFF && lower2 > upper2) {
            throw new AssertionError();
        }
        this.lower = lower2;
        this.upper = upper2;
    }

    public final boolean contains(long x) {
        // Both ends count: [2, 5] contains 2 and 5 but not 6.
        return this.lower <= x && x <= this.upper;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongRange)) {
            return false;
        }
        LongRange a = (LongRange) o;
        if (a.lower == this.lower && a.upper == this.upper) {
            return true;
        }
        return false;
    }

    public final boolean isSingleton() {
        return this.lower == this.upper;
    }

    public final long getSingleValue() {
        if (!ASSERTIONS_OFF && !isSingleton()) {
            throw new AssertionError();
        }
        return this.lower;
    }

    @Override
    public final String toString() {
        // Produces text such as "[1, 3]".
        return StringBuf.newBuilder("[").append(this.lower).append(", ").append(this.upper).append("]").toString();
    }

    /**
     * The int bounds are widened to long, so this constructor stores the same values as the long
     * one.
     */
    public LongRange(int lower2, int upper2) {
        if (!ASSERTIONS_OFF && lower2 > upper2) {
            throw new AssertionError();
        }
        this.lower = lower2;
        this.upper = upper2;
    }

    public final boolean overlaps(LongRange dst) {
        // The ranges overlap when they share at least one value: [1, 3] and [3, 7] overlap at 3,
        // while [1, 3] and [4, 7] do not.
        return dst.upper >= this.lower && this.upper >= dst.lower;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal ranges always hash alike.
        return 31 * Long.hashCode(this.lower) + Long.hashCode(this.upper);
    }

    public long getLower() {
        return this.lower;
    }

    public long getUpper() {
        return this.upper;
    }
}
