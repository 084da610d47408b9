/*
 * Wraps the outcome of a lookup. Result holds a Found only when the looked-up value is non-null,
 * so absence shows as a null getFound.
 */
package app.collect;

/** A value a lookup found (ScopeMapper.lookupIn). */
public final class Found {
    /** What a lookup gives: the value found, or none. */
    public static final class Result {
        private final Found found;

        public Result(Object value) {
            // A null value leaves found null instead of wrapping null, so callers test getFound
            // for absence.
            this.found = value == null ? null : new Found(value);
        }

        public Found getFound() {
            return found;
        }
    }

    private final Object value;

    private Found(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
