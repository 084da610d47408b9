/*
 * Holds the page that a tree record points down to.
 */
package app.index;

/** A link from a record of an index tree to the page below it. */
public final class Node {
    public final Page page;

    public Node(Page page) {
        this.page = page;
    }
}
