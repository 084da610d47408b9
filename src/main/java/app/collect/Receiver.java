/*
 * Immutable holder of a call's receiver value, which may be null.
 */
package app.collect;

/** The receiver of a call: the value the call is made on. */
public final class Receiver {
    public final Object value;

    public Receiver(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
