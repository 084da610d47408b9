/*
 * Delegates size, contains and partiality to the collection a subclass supplies, asking for it on
 * every call.
 */
package app.collect;

/** An immutable collection that shows another one: size, membership and partiality are the other's. */
public abstract class AbstractBase extends ImmutableCollection {
    public abstract ImmutableCollection getCollection();

    @Override
    public int size() {
        return getCollection().size();
    }

    @Override
    public boolean contains(Object element) {
        return getCollection().contains(element);
    }

    @Override
    boolean isPartialView() {
        return getCollection().isPartialView();
    }
}
