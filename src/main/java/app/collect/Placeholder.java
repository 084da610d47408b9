package app.collect;

/**
 * Implements Matcher3 and matches nothing; value() is the cached value of a value known without being worked out.
 */
public class Placeholder implements Matcher3 {
    private static final CachedValue VALUE = CachedValue.create();

    /** The value that stands for one known without being worked out: the same each time. */
    public static CachedValue value() {
        return VALUE;
    }

    /** The value of which nothing is known, that narrowing falls back to (ValueCache). */
    public static Candidate numericValue() {
        return Candidates.none();
    }
}
