/*
 * A stateless singleton: empty and none both return the same instance, so the two are
 * interchangeable.
 */
package app.collect;

/**
 * What is known about single instructions of a Code beyond the instructions themselves; the codes
 * built here carry nothing, the one value.
 */
public final class Attributes2 {
    private static final Attributes2 EMPTY = new Attributes2();

    private Attributes2() {
    }

    public static Attributes2 empty() {
        return EMPTY;
    }

    public static Attributes2 none() {
        return EMPTY;
    }
}
