/*
 * Passes name, key, value and parent straight to AbstractEvent and adds no children or state of
 * its own.
 */
package app.collect;

/** An event with no events below it. */
public class Leaf<T, V extends ValueLookup<T>> extends AbstractEvent<T, V> {
    /** The int argument is ignored. */
    public Leaf(String name, T key, V value, AbstractEvent<T, V> parent, int unused) {
        super(name, key, value, parent);
    }
}
