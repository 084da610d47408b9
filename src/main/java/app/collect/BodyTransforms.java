/*
 * Prepares a FlowGraph for colouring, each step changing the body or the interference graph in
 * place. Critical edges into phi blocks are split first. Phis are then tied to their operands.
 * Live intervals are computed and turned into graph edges. Finally the values that values collects
 * (phis, then out values) are scanned to check intervals and record which values are live out of
 * each block.
 */
package app.collect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import analysis.spill.Interval;
import analysis.spill.Spiller;

/** The steps that prepare a body for register allocation by colouring (RegisterAllocationPass). */
public final class BodyTransforms {
    private BodyTransforms() {
    }

    /**
     * Splits each edge into a block with phis from a block with more than one successor (a catch
     * edge aside) by a block of its own, a goto, where the phis' copies for that edge can go.
     */
    public static void normalize(FlowGraph body, Flags options) {
        // Iterates over a copy because split blocks are appended to body.blocks inside the loop;
        // the new blocks have one successor each and would never be split anyway.
        for (BasicBlock block : new ArrayList<>(body.blocks)) {
            // The size test is rechecked each round, but a split replaces an edge in place, so the
            // count stays fixed and a block with a single successor is never split.
            for (int i = 0; i < block.successors.size() && block.successors.size() > 1; i++) {
                BasicBlock successor = block.successors.get(i);
                // An edge is split only when its successor has phis and at least two predecessors;
                // a successor that this block reaches through a handler is left alone.
                if (successor.phis.isEmpty() || successor.predecessors.size() < 2 || block.handlers.values.contains(successor)) {
                    continue;
                }
                BasicBlock split = body.newBlock();
                split.add(new Goto());
                // The split takes the block's index in both lists, so the order of the edges is
                // unchanged; e.g. B with successors [S, T], where S has predecessors [A, B],
                // becomes B → [X, T], X → [S], and S with predecessors [A, X].
                block.successors.set(i, split);
                split.predecessors.add(block);
                split.successors.add(successor);
                // indexOf finds the first entry only, so if the block precedes the successor
                // twice, just that first entry is replaced.
                successor.predecessors.set(successor.predecessors.indexOf(block), split);
                body.blocks.add(split);
            }
        }
    }

    /** Links each phi to its operands, which the colouring gives the phi's register where it can. */
    public static void resolveLinks(InterferenceSource graph, FlowGraph body) {
        for (BasicBlock block : body.blocks) {
            for (Cluster phi : block.phis) {
                for (Block operand : phi.operands) {
                    graph.getInterference().link(phi, operand);
                }
            }
        }
    }

    /**
     * Gives each value that needs a register its live interval (Spiller's liveness) and puts it in
     * the graph, with an edge to each value whose interval meets its own.
     */
    public static void assignSlots(FlowGraph body, InterferenceGraph interference, Flags options) {
        List<Interval> intervals = new ArrayList<>();
        // Intervals are computed afresh into a new list, and the graph's old list is replaced
        // rather than merged.
        Spiller.spill(null, body, new IdentityHashMap<>(), intervals);
        interference.intervals.clear();
        interference.intervals.addAll(intervals);
        for (int i = 0; i < intervals.size(); i++) {
            Block value = intervals.get(i).cluster();
            interference.neighbours(value);
            // Each pair is tested once, with j below i; a non-negative result of intersect counts
            // as the two intervals meeting. For example, three intervals give three tests.
            for (int j = 0; j < i; j++) {
                if (intervals.get(i).intersect(intervals.get(j)) >= 0) {
                    interference.addEdge(value, intervals.get(j).cluster());
                }
            }
        }
    }

    /** Checks that no value on the operand stack was given a register. */
    public static void checkSlots(FlowGraph body, Flags options) {
        // Every value the body defines is scanned, so any value with an interval fails the check.
        for (Block value : values(body)) {
            if (value.interval != null) {
                value.assertFalse(true);
            }
        }
    }

    /** Records at each block the values whose intervals reach past its exit. */
    public static void updateSlots(FlowGraph body, Flags options) {
        List<Block> values = values(body);
        for (BasicBlock block : body.blocks) {
            // liveOut is rebuilt from empty, so a repeated run reflects the current intervals
            // only.
            block.liveOut.clear();
            // When getFlags returns null, the block keeps an empty liveOut.
            AbstractInstruction exit = block.getFlags();
            for (Block value : values) {
                // A value counts when its interval covers the position just after the exit's
                // number and it is not the exit's own out value. For example, with an exit
                // numbered 10, a value covering 11 is live out. The cost is blocks times values.
                if (exit != null && value != exit.outValue && value.interval != null && value.interval.coversAt(exit.number + 1)) {
                    block.liveOut.add(value);
                }
            }
        }
    }

    /** The values the body defines: its phis and its instructions' out values. */
    public static List<Block> values(FlowGraph body) {
        List<Block> values = new ArrayList<>();
        for (BasicBlock block : body.blocks) {
            // Each block's phis come before its instructions' out values; instructions with no out
            // value add nothing.
            values.addAll(block.phis);
            for (AbstractInstruction instruction : block.instructions) {
                if (instruction.outValue != null) {
                    values.add(instruction.outValue);
                }
            }
        }
        return values;
    }
}
