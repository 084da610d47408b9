/*
 * Wraps a key so that two extension types compare and hash by that key alone.
 */
package app.collect;

/**
 * The type of a metadata extension: extension visitors and nodes report it, and visitors hand
 * out the extension of the type asked for. Types with equal keys are equal.
 */
public final class Context3 {
    public final Object key;

    public Context3(Object key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        // Compares keys with equals, so new Context3("a") equals another new Context3("a").
        return other instanceof Context3 && key.equals(((Context3) other).key);
    }

    @Override
    public int hashCode() {
        // Hashes the key alone, matching equals, so equal types hash alike.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Context3(" + key + ")";
    }
}
