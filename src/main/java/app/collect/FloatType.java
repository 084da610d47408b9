/*
 * Singleton float type that prints as FLOAT; hashCode uses the shared instance's identity hash, so
 * every instance hashes alike.
 */
package app.collect;

public class FloatType extends BaseType {
    public static final FloatType instance = new FloatType();

    public static FloatType getInstance() {
        return instance;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(instance);
    }

    @Override
    public final String toString() {
        return "FLOAT";
    }
}
