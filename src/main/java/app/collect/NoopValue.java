/*
 * Singleton ValueHolder built with no candidates; the private constructor leaves joiner() as the
 * only way to obtain it.
 */
package app.collect;

/** The state of a member of whose values nothing more can be learnt: joining changes nothing (ValueCache). */
public final class NoopValue extends ValueHolder {
    private static final NoopValue INSTANCE = new NoopValue();

    private NoopValue() {
        super(Candidates.none());
    }

    public static NoopValue joiner() {
        return INSTANCE;
    }
}
