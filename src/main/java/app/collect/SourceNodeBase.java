/*
 * Walks blocks from the start block in a worklist, carrying a MergeContext through each
 * instruction and joining it into each successor's entry state. A successor is queued again only
 * when its joined entry state changes, so the walk ends when the states stop changing or the visit
 * limit is reached.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A forward dataflow analysis over a body: from a block, each instruction's step (the merger's
 * merge) takes the state on, and where paths join the merger's resolve joins their states.
 */
public abstract class SourceNodeBase {
    public final Parent options;
    public final FlowGraph graph;
    public final Merger merger;

    protected SourceNodeBase(Parent options, FlowGraph graph, Merger merger) {
        this.options = options;
        this.graph = graph;
        this.merger = merger;
    }

    /**
     * Runs the analysis from the block, whose state is null (nothing seen yet): Unresolved when a step fails (isHidden) or the visits run out, else the empty result.
     */
    public Result resolve(BasicBlock start) {
        // Blocks are keys by identity. The start block maps to null, so containsKey, not get, is
        // what tells a seen block from an unseen one.
        Map<BasicBlock, MergeContext> entry = new IdentityHashMap<>();
        entry.put(start, null);
        Deque<BasicBlock> work = new ArrayDeque<>();
        work.add(start);
        // Each block taken from the queue counts as one visit, repeat visits of a block included.
        for (int visits = 0; !work.isEmpty(); visits++) {
            if (visits >= options.maxVisits()) {
                return Unresolved.instance();
            }
            BasicBlock block = work.removeFirst();
            MergeContext state = entry.get(block);
            for (AbstractInstruction instruction : block.instructions) {
                Flagged step = merger.merge(instruction, state);
                if (step.isHidden()) {
                    return Unresolved.instance();
                }
                state = (MergeContext) step.element();
            }
            for (BasicBlock successor : block.successors) {
                boolean seen = entry.containsKey(successor);
                MergeContext known = entry.get(successor);
                // On first arrival the outgoing state is taken as is; on later arrivals it is
                // joined with the known entry state.
                MergeContext joined = seen ? merger.resolve(known, state, known) : state;
                // A block is queued again only when its state changes; Objects.equals lets null
                // states be compared.
                if (!seen || !Objects.equals(joined, known)) {
                    entry.put(successor, joined);
                    work.add(successor);
                }
            }
        }
        return Result.empty();
    }
}
