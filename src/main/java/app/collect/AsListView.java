/*
 * Presents an immutable collection as an indexed list: get and size go to list, while contains and
 * isPartialView ask the original collection. Both must therefore hold the same elements for the
 * view to stay consistent.
 */
package app.collect;

/** A collection's elements as an immutable list; contains asks the collection. */
public final class AsListView extends Buffer2 {
    public final ImmutableCollection collection;
    public final Buffer2 list;

    public AsListView(ImmutableCollection collection, Buffer2 list) {
        this.collection = collection;
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean contains(Object o) {
        return collection.contains(o);
    }

    @Override
    boolean isPartialView() {
        return collection.isPartialView();
    }
}
