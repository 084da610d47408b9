/*
 * A ValueSource that returns the same object, given at construction, on every getValue call.
 */
package app.collect;

/** Where a lazy value comes from: a value that is fixed, the one it holds. */
public final class FixedSource implements ValueSource {
    public final Object value;

    public FixedSource(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
