/*
 * A one-element set whose size, membership and hash all come from its element. contains calls
 * element.equals(o), so the element's equality decides membership.
 */
package app.collect;

/** An immutable set of one element. */
public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object o) {
        return element.equals(o);
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return new SingleElementIterator(element);
    }

    @Override
    boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        // A set's hash is the sum of its members' hashes, which for one member is that member's
        // own hash.
        return element.hashCode();
    }
}
