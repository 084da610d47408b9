/*
 * Declares a holder whose value can be absent, set and read back.
 */
package app.collect;

/** Holds a value that may be absent. */
public interface Valued {
    boolean isPresent();

    void setValue(Object value);

    Object getValue2();
}
