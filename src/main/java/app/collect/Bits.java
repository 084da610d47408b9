/*
 * Converts a boolean to 1 or 0; every other method is another name for fromBoolean and gives the
 * same result.
 */
package app.collect;

/**
 * A boolean as a bit: 1 for true, 0 for false.
 */
public final class Bits {
    private Bits() {
    }

    public static int fromBoolean(boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt(boolean value) {
        return fromBoolean(value);
    }

    // The same bit under the names the passes use: the position past a receiver, an index offset.
    public static int of(boolean value) {
        return fromBoolean(value);
    }

    public static int toIndex(boolean value) {
        return fromBoolean(value);
    }

    public static int position(boolean value) {
        return fromBoolean(value);
    }

    public static int bitsFor(boolean value) {
        return fromBoolean(value);
    }
}
