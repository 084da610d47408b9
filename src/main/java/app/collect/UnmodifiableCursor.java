/*
 * Forwards hasNext and nextInt to the wrapped cursor, so reading through the view advances the
 * delegate too.
 */
package app.collect;

/** A read-only view of a cursor: remove() is not supported. */
public final class UnmodifiableCursor implements Cursor {
    public final Cursor delegate;

    public UnmodifiableCursor(Cursor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public int nextInt() {
        return delegate.nextInt();
    }
}
