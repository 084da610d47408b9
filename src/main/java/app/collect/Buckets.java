/*
 * iterator passes the array of iterables and its length to a new IteratorHolder wrapped in
 * Concatenated; the array is kept as passed, so changes to it show in later iterations.
 */
package app.collect;

import java.util.Iterator;

/** The elements of several iterables as one sequence, read lazily bucket by bucket. */
public final class Buckets implements Iterable {
    public final Iterable[] buckets;

    public Buckets(Iterable... buckets) {
        this.buckets = buckets;
    }

    @Override
    public Iterator iterator() {
        return new Concatenated(new IteratorHolder(this, buckets.length));
    }
}
