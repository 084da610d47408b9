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
}
