/*
 * Pairs a tree with the sorted key array of one of its pages. The copy constructor clones that
 * array but shares the Key objects in it.
 */
package app.index;

/** A page of an index tree: the keys that it holds, in ascending order. */
public final class Page {
    public final Tree tree;
    public final Key[] keys;

    public Page(Tree tree, Key[] keys) {
        this.tree = tree;
        this.keys = keys;
    }

    /** A copy whose key array is its own. */
    public Page(Page page) {
        this(page.tree, page.keys.clone());
    }
}
