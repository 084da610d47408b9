/*
 * A single shared failure value. The private constructor keeps INSTANCE the only one.
 */
package analysis.resolve;

/**
 * A lookup that failed because a class on its path has no definition.
 */
public final class Missing extends Resolution {
    public static final Missing INSTANCE = new Missing();

    private Missing() {
    }

    @Override
    public String toString() {
        return "class not found";
    }
}
