/*
 * Pairs a phi (the Cluster) with the value it reads on one incoming edge; both fields are fixed at
 * construction.
 */
package app.collect;

/** A phi move on one edge: the phi, and the value it takes from that edge. */
public final class PendingUse {
    public final Cluster cluster;
    public final Block block;

    public PendingUse(Cluster cluster, Block block) {
        this.cluster = cluster;
        this.block = block;
    }
}
