/*
 * Maps its argument, which must be an Iterable, to a new iterator over it.
 */
package app.collect;

public final class IteratorFunction implements Mapper {
    public IteratorFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Iterable) obj).iterator();
    }
}
