/*
 * Implementers supply four accessors; the defaults are other names for them: getNode and getBlock
 * give the root, getTarget the tail, and getExtras the entries, so overriding getRoot changes
 * getNode and getBlock too.
 */
package app.collect;

import java.util.LinkedHashMap;

/**
 * What a lowering takes (CodeLowerer): a statement's node (its root), its target (its tail), its
 * head, and its extra entries.
 */
public interface Statement {
    Node getHead();

    Node getTail();

    Node getRoot();

    LinkedHashMap getEntries();

    default Node getNode() {
        return getRoot();
    }

    default Node getTarget() {
        return getTail();
    }

    default LinkedHashMap getExtras() {
        return getEntries();
    }

    /** The statement's block: its root node, whose parts hold its slots (SwapChecker). */
    default Node getBlock() {
        return getRoot();
    }
}
