/*
 * Yields a block and then each immediate dominator above it, ending after the block that is its
 * own idom.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks from a block up its chain of immediate dominators: the block, its idom, and on to the start. */
public final class DominatorIterator implements Iterator<BasicBlock> {
    public final DominatorTree tree;
    public BasicBlock next;

    public DominatorIterator(DominatorTree tree, BasicBlock block) {
        this.tree = tree;
        this.next = block;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public BasicBlock next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        BasicBlock current = next;
        BasicBlock up = tree.idom(current);
        // Stops after the start block: with idom(B2) = B1 and idom(B1) = B1, a walk from B2 yields
        // B2, then B1, then ends.
        next = up == current ? null : up;
        return current;
    }
}
