/*
 * Base state for values reaching a field or parameter; these defaults report no held value, and
 * subclasses override them.
 */
package app.collect;

/**
 * What is known of the values stored into a field or passed to a parameter: nothing stored yet
 * (NullHolder, ValueHolder.EMPTY) or a state that holds a value (a ValueHolder).
 */
public abstract class ValueState {
    /** True for a state that holds a value. */
    public boolean isValid() {
        return false;
    }

    public ValueHolder asValue() {
        return null;
    }
}
