/*
 * Keeps only the most recent value it received, boxed into one Object. Each accept call replaces
 * the previous value whatever its type, and getValue casts that value to the caller's type.
 */
package app.collect;

import java.util.Arrays;

/** Holds the last value handed to it, of whichever type, starting from a given value. */
public final class ValueWrapperImpl implements ValueWrapper2 {
    private Object value;

    public ValueWrapperImpl(Object initial) {
        this.value = initial;
    }

    @Override
    public void acceptDouble(double val) {
        value = val;
    }

    @Override
    public void acceptInt(int val) {
        value = val;
    }

    @Override
    public <T> T getValue() {
        // The cast is unchecked: asking for a type other than the stored one fails with
        // ClassCastException where the caller uses the result, not here.
        return (T) value;
    }

    @Override
    public void acceptFloat(float val) {
        value = val;
    }

    @Override
    public void acceptLong(long val) {
        value = val;
    }

    @Override
    public String describe() {
        // Byte arrays print their contents, e.g. [1, 2]; other values go through String.valueOf,
        // so null prints as null.
        return value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
    }

    @Override
    public void acceptBytes(byte[] data) {
        value = data;
    }

    @Override
    public void acceptBoolean(boolean val) {
        value = val;
    }
}
