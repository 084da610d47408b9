/*
 * A singleton Resolution: the private constructor leaves INSTANCE as the only object, so callers
 * can compare against it by reference.
 */
package analysis.resolve;

/**
 * The clone method of an array type, which no class definition holds.
 */
public final class Unresolved extends Resolution {
    public static final Unresolved INSTANCE = new Unresolved();

    private Unresolved() {
    }

    @Override
    public String toString() {
        return "array clone";
    }
}
