/*
 * Holds a value that may be filled in later, with null meaning not yet known.
 */
package analysis.resolve;

/** A value that is set once it is known, such as the origin of a method's code (Element.getInfo). */
public final class Known<T> {
    private T value;

    /**
     * Only a null check decides this, so set(null) makes the value unknown again, and a null value
     * can never count as known.
     */
    public boolean isSet() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
