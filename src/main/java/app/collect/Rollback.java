/*
 * Snapshots a flow graph's block list and, for each block, copies of its phis, instructions,
 * predecessors and successors. restore writes those copies back into the same block objects, then
 * notifies the listener and, if there is one, the writer. commit may be called again at any time
 * to replace the snapshot with the current body.
 */
package app.collect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import analysis.resolve.Context2;

/**
 * A body as it was, to go back to: its blocks with their phis, instructions, predecessors and
 * successors. commit takes the body as it is now instead.
 */
public final class Rollback {
    private List<BasicBlock> blocks;
    /**
     * An IdentityHashMap matches blocks by object rather than by equals. The array slots are 0 for
     * phis, 1 for instructions, 2 for predecessors and 3 for successors.
     */
    private Map<BasicBlock, List<Object>[]> parts;

    public Rollback(FlowGraph body) {
        commit(body);
    }

    @SuppressWarnings("unchecked")
    public void commit(FlowGraph body) {
        // The lists are copied so later edits to the body do not leak into the snapshot. The block
        // objects themselves are shared, which is why restore refills them in place.
        blocks = new ArrayList<>(body.blocks);
        parts = new IdentityHashMap<>();
        for (BasicBlock block : blocks) {
            parts.put(block, new List[] {new ArrayList<>(block.phis), new ArrayList<>(block.instructions),
                    new ArrayList<>(block.predecessors), new ArrayList<>(block.successors)});
        }
    }

    /** Puts the body back as it was and tells the listener and the writer of the method. */
    @SuppressWarnings("unchecked")
    public void restore(FlowGraph body, Context2 method, Listener listener, Listener writer) {
        body.blocks.clear();
        // Blocks created after the snapshot are dropped from the body here, and only snapshot
        // blocks are refilled below.
        body.blocks.addAll(blocks);
        for (BasicBlock block : blocks) {
            List<Object>[] saved = parts.get(block);
            block.phis.clear();
            block.phis.addAll((List) saved[0]);
            block.instructions.clear();
            // Instructions go back one at a time through block.add rather than addAll, so whatever
            // add does for each instruction happens again.
            for (Object instruction : saved[1]) {
                block.add((AbstractInstruction) instruction);
            }
            block.predecessors.clear();
            block.predecessors.addAll((List) saved[2]);
            block.successors.clear();
            block.successors.addAll((List) saved[3]);
        }
        // Notifications come only after every block is back, so listeners see the whole restored
        // body.
        listener.accept(method);
        if (writer != null) {
            writer.accept(method);
        }
    }
}
