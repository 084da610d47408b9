/*
 * Moves one index over a shared list of blocks and edits that list directly. The index starts at
 * -1, before the first block, and every call reads or shifts it.
 */
package app.collect;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A cursor over a list of basic blocks that stands on the block it last gave: next gives the
 * block after it and previous the block before it (never the same block twice in a row), and
 * add inserts a block after it and moves onto the new one.
 */
public class BlockIterator implements ListIterator<BasicBlock> {
    public final List<BasicBlock> blocks;
    /**
     * -1 means no block has been given yet, so set and remove need a next call first.
     */
    public int index = -1;

    public BlockIterator(List<BasicBlock> blocks) {
        this.blocks = blocks;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < blocks.size();
    }

    @Override
    public BasicBlock next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return blocks.get(++index);
    }

    @Override
    public boolean hasPrevious() {
        // previous returns the block before the current one, so at index 0 there is none to
        // return.
        return index > 0;
    }

    @Override
    public BasicBlock previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return blocks.get(--index);
    }

    @Override
    public int nextIndex() {
        return index + 1;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        // Removes the current block and steps back one, so the following next returns the block
        // that slid into its place.
        blocks.remove(index--);
    }

    @Override
    public void set(BasicBlock block) {
        blocks.set(index, block);
    }

    @Override
    public void add(BasicBlock block) {
        // Inserts after the current block; at index -1 the block goes to position 0 and becomes
        // current.
        blocks.add(++index, block);
    }
}
