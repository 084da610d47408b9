/*
 * Receives each case of a string switch as its key and the block it jumps to.
 */
package app.collect;

import analysis.resolve.ColumnRef;

/** Takes each case of a string switch: its string and the block it goes to. */
public interface EntryVisitor {
    void accept(ColumnRef key, BasicBlock target);
}
