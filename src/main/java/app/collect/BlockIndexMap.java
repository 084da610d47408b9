/*
 * Maps each basic block to an int by identity, not equals, so two distinct blocks that compare
 * equal keep separate entries.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Map;

/** The successor index that each block was given. */
public final class BlockIndexMap {
    private final Map<BasicBlock, Integer> indexes = new IdentityHashMap<>();

    public boolean containsKey(BasicBlock block) {
        return indexes.containsKey(block);
    }

    public int get(BasicBlock block) {
        // Call only for a block that containsKey reports; for a missing block the null Integer
        // unboxes and throws NullPointerException.
        return indexes.get(block);
    }

    public void put(int index, BasicBlock block) {
        indexes.put(block, index);
    }
}
