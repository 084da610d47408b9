/*
 * Names an index tree that its pages refer back to.
 */
package app.index;

/** An index tree, named, whose pages hold keys in ascending order. */
public final class Tree {
    public final String name;

    public Tree(String name) {
        this.name = name;
    }
}
