/*
 * Holds a single instance created when the class loads; the private constructor stops any other.
 */
package app.collect;

/** The default resolver (AbstractResolver.defaultInstance): one shared instance. */
public final class Defaults {
    private static final Defaults DATA = new Defaults();

    private Defaults() {
    }

    public static Defaults data() {
        return DATA;
    }
}
