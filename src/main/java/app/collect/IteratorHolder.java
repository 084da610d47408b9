/*
 * Indexed source whose element at an index is a fresh iterator over that bucket of the Buckets
 * array.
 */
package app.collect;

public final class IteratorHolder extends IndexedBase {
    public final Buckets source;

    public IteratorHolder(Buckets buckets, int i) {
        super(i);
        this.source = buckets;
    }

    @Override
    public final Object iteratorAt(int i) {
        return this.source.buckets[i].iterator();
    }
}
