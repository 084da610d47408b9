/*
 * Holds three Node references and an insertion-ordered LinkedHashMap, set once in the constructor
 * and returned by plain getters.
 */
package app.collect;

import java.util.LinkedHashMap;

public final class PageIndex implements Statement {
    public final Node head;
    public final Node tail;
    public final Node root;
    public final LinkedHashMap entries;

    public final Node getHead() {
        return this.head;
    }

    public final LinkedHashMap getEntries() {
        // Returns the stored map itself, so changes a caller makes show in this index.
        return this.entries;
    }

    public final Node getRoot() {
        return this.root;
    }

    public PageIndex(Node node, Node node2, Node node3, LinkedHashMap linkedHashMap) {
        this.head = node;
        this.tail = node2;
        this.root = node3;
        this.entries = linkedHashMap;
    }

    public final Node getTail() {
        return this.tail;
    }

}
