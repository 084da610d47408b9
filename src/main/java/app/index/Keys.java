/*
 * Builds a Page straight from a chain of keys by running a KeyBuilder over it.
 */
package app.index;

/** Makes pages from chains of keys. */
public final class Keys {
    private Keys() {
    }

    /** The page of the tree that holds the chained keys. */
    public static Page create(Tree tree, Key keys) {
        return new Page(tree, new KeyBuilder(tree, keys).build());
    }
}
