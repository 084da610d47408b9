/*
 * A single shared result meaning nothing was derived.
 */
package app.collect;

/** Nothing could be derived. */
public final class Unknown extends Translation {
    public static final Unknown INSTANCE = new Unknown();

    private Unknown() {
    }

    @Override
    public Translation then(java.util.function.Supplier<Translation> next) {
        // The supplier is never called, so chaining after Unknown stays Unknown.
        return this;
    }
}
