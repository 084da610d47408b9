/*
 * Holds where the hash tests of a string switch end: the default block, the phi cluster that is
 * switched on, and the block for each case index. The static getters let callers pass each part as
 * a method reference.
 */
package app.collect;

import java.util.List;

/**
 * Where the hash tests of a string switch end: the switch on the case index (the phi cluster),
 * the block it runs when no case matched, and the block of each case index, in index order.
 */
public final class Fallthrough {
    public final BasicBlock block;
    public final Cluster cluster;
    /**
     * Position i holds the block for case index i.
     */
    public final List<BasicBlock> successors;

    public Fallthrough(BasicBlock block, Cluster cluster, List<BasicBlock> successors) {
        this.block = block;
        this.cluster = cluster;
        this.successors = successors;
    }

    public static BasicBlock getBlock(Fallthrough fallthrough) {
        return fallthrough.block;
    }

    public static Cluster getCluster(Fallthrough fallthrough) {
        return fallthrough.cluster;
    }

    public static List<BasicBlock> getSuccessors(Fallthrough fallthrough) {
        return fallthrough.successors;
    }
}
