/*
 * An UnsupportedOperationException with no message, for operations an object lacks.
 */
package app.collect;

/** An operation that this kind of object does not offer. */
public class Unsupported extends UnsupportedOperationException {
    public Unsupported() {
    }
}
