/*
 * none always returns the same shared instance, so callers may compare it by identity.
 */
package app.span;

/** Where in the configuration a rule was written. */
public final class Span {
    private static final Span NONE = new Span();

    /** The span of a rule that was written nowhere known. */
    public static Span none() {
        return NONE;
    }
}
