/*
 * Makes new, empty span collectors for builders to fill.
 */
package app.collect;

/** Makes the collectors that builders fill. */
public final class Factories {
    private Factories() {
    }

    public static SpanCollector create() {
        return new SpanCollector();
    }
}
