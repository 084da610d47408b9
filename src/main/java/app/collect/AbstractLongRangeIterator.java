/*
 * Adapts primitive long iteration to the object-returning next and previous by boxing the results
 * of nextLong and previousValue.
 */
package app.collect;

public abstract class AbstractLongRangeIterator implements LongBidirectionalIterator {
    @Override
    public abstract long nextLong();

    @Override
    public abstract long previousValue();

    @Override
    public final Object next() {
        return Long.valueOf(nextLong());
    }

    public final Object previous() {
        return Long.valueOf(previousValue());
    }
}
