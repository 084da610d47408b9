/*
 * A mutable int count, changed in place by whoever holds it.
 */
package app.collect;

/** A mutable count. */
public final class CountValue {
    public int count;

    public int getCount() {
        return count;
    }
}
