package app.collect;

/** The dominators of a body's blocks. */
public interface DominatorResult {
    /** The immediate dominator; the start block is its own. */
    BasicBlock idom(BasicBlock block);

    /** True when the first block is the second or the second dominates it. */
    boolean dominates(BasicBlock block, BasicBlock dominator);
}
