/*
 * Subclasses cannot restore removal, since remove is final and always throws.
 */
package app.collect;

/** An iterator that refuses remove(). */
public abstract class UnmodifiableIterator extends BaseIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
