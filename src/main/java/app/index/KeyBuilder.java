/*
 * Walks a chain of keys from its head through next, gathers every key and sorts the keys by value
 * into the array that a Page takes.
 */
package app.index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lays a chain of keys out as the ascending array that a page of the tree holds. */
public final class KeyBuilder {
    public final Tree tree;
    public final Key keys;

    public KeyBuilder(Tree tree, Key keys) {
        this.tree = tree;
        this.keys = keys;
    }

    public Key[] build() {
        List<Key> list = new ArrayList<>();
        // Yields an empty array for a null head.
        for (Key key = keys; key != null; key = key.next) {
            list.add(key);
        }
        // Collections.sort is stable, so keys with equal values keep their chain order.
        Collections.sort(list);
        return list.toArray(new Key[0]);
    }
}
