/*
 * Wraps an int level. The shared empty instance holds -1, and isClosed is true for any negative
 * level, so new ApiLevel(-5) is also closed.
 */
package app.collect;

/** The API level a definition is known from; closed while it is not known. */
public final class ApiLevel {
    private static final ApiLevel UNKNOWN = new ApiLevel(-1);

    public final int level;

    public ApiLevel(int level) {
        this.level = level;
    }

    public static ApiLevel empty() {
        return UNKNOWN;
    }

    public boolean isClosed() {
        return level < 0;
    }
}
