/*
 * Computes liveness for one method body and turns it into live intervals for the register
 * allocator. spill first numbers the instructions, then repeats a backward pass over the blocks
 * until no block's live-in set grows. It then walks each block once more from its end to its start
 * and widens an interval for every value live at each position. The live-in sets go into states as
 * BlockLiveness objects, and the intervals go into intervals. liveOut and step are the two halves
 * of the backward dataflow, and both passes use them. finish only logs the intervals once
 * registers are chosen.
 */
package analysis.spill;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import analysis.resolve.ClassContext;
import app.collect.AbstractInstruction;
import app.collect.Argument;
import app.collect.BasicBlock;
import app.collect.Block;
import app.collect.BlockLiveness;
import app.collect.Buffer2;
import app.collect.Cluster;
import app.collect.Debug;
import app.collect.FlowGraph;
import app.collect.RegisterAllocator;

/**
 * The liveness pass of the register allocator: numbers the instructions, finds what is live where
 * each block starts, and makes the live interval of each value that needs a local (arguments and
 * phis always do).
 */
public final class Spiller {
    private Spiller() {
    }

    /**
     * Only values for which this holds are tracked: not null, not fixed, and either repeated, a
     * phi (Cluster) or the result of an Argument. Everything else stays out of every live set.
     */
    private static boolean needsLocal(Block value) {
        return value != null && !value.isFixed() && (value.isRepeated() || value instanceof Cluster
                || value.instruction instanceof Argument);
    }

    /** Fills states with each block's live-in locals and intervals with the intervals, in value order. */
    public static void spill(ClassContext context, FlowGraph body, IdentityHashMap states, List<Interval> intervals) {
        // Positions must exist before intervals are built, since the second pass reads
        // instruction.number.
        body.numberInstructions();
        Map<BasicBlock, Set<Block>> liveIn = new IdentityHashMap<>();
        for (BasicBlock block : body.blocks) {
            liveIn.put(block, new HashSet<>());
        }
        // Fixed point. Live-in sets only ever grow through addAll, and the values are finite, so
        // some round adds nothing and the loop stops.
        for (boolean changed = true; changed; ) {
            changed = false;
            // Liveness flows backwards, so blocks are visited last to first. A successor placed
            // later is then usually up to date before its predecessors read it, which cuts the
            // number of rounds.
            for (ListIterator<BasicBlock> blocks = body.blocks.listIterator(body.blocks.size()); blocks.hasPrevious(); ) {
                BasicBlock block = blocks.previous();
                Set<Block> live = liveOut(block, liveIn);
                for (ListIterator<AbstractInstruction> it = block.instructions.listIterator(block.instructions.size()); it.hasPrevious(); ) {
                    step(it.previous(), live);
                }
                // addAll returns true only when something new was added, which is what forces
                // another round.
                changed |= liveIn.get(block).addAll(live);
            }
        }
        // An insertion-ordered map, so the order stays predictable before the sort.
        Map<Block, Interval> made = new LinkedHashMap<>();
        for (BasicBlock block : body.blocks) {
            // A block without instructions has no first position, so it gets no intervals and no
            // entry in states.
            if (block.instructions.isEmpty()) {
                continue;
            }
            Set<Block> live = liveOut(block, liveIn);
            for (ListIterator<AbstractInstruction> it = block.instructions.listIterator(block.instructions.size()); it.hasPrevious(); ) {
                AbstractInstruction instruction = it.previous();
                int position = instruction.number;
                for (Block value : live) {
                    // A value live below the instruction is covered just after it. For example, a
                    // value defined at 4 and last used at 10 gets 10, then 5 to 9 at both p and
                    // p+1, and 5 from the definition, but never 4.
                    intervalOf(value, made).cover(position + 1);
                }
                if (needsLocal(instruction.outValue)) {
                    // A result that is never read still gets the slot just after its definition,
                    // so it owns a local.
                    intervalOf(instruction.outValue, made).cover(position + 1);
                }
                step(instruction, live);
                for (Block value : live) {
                    // Values live above the instruction, its operands included, are covered at the
                    // instruction's own position.
                    intervalOf(value, made).cover(position);
                }
            }
            int start = block.instructions.getFirst().number;
            for (Cluster phi : block.phis) {
                // Phis are defined on entry, so each one is covered at the block's first position.
                intervalOf(phi, made).cover(start);
            }
            BlockLiveness liveness = new BlockLiveness();
            // After the backward walk, live holds what is live where the block starts.
            liveness.liveIn.addAll(live);
            states.put(block, liveness);
        }
        List<Interval> sorted = new ArrayList<>(made.values());
        // Intervals are ordered by their cluster's number, not by where they start.
        sorted.sort((a, b) -> Integer.compare(a.cluster().number, b.cluster().number));
        intervals.addAll(sorted);
    }

    /** What is live where the block ends: what its successors need, each phi's operand from this block among it. */
    private static Set<Block> liveOut(BasicBlock block, Map<BasicBlock, Set<Block>> liveIn) {
        Set<Block> live = new HashSet<>();
        for (BasicBlock successor : block.successors) {
            Set<Block> edge = new HashSet<>(liveIn.get(successor));
            // all of the successor's phis go first, as one phi may read another on this edge
            edge.removeAll(successor.phis);
            // A phi's operands line up with the successor's predecessors, so this block's position
            // picks the operand it supplies.
            int index = successor.predecessors.indexOf(block);
            for (Cluster phi : successor.phis) {
                // A phi with fewer operands than that index adds nothing.
                if (index < phi.operands.size() && needsLocal(phi.operands.get(index))) {
                    edge.add(phi.operands.get(index));
                }
            }
            live.addAll(edge);
        }
        return live;
    }

    /** Goes back over the instruction: its out value dies above it, its operands live. */
    private static void step(AbstractInstruction instruction, Set<Block> live) {
        // Above its definition a value is dead, and removing it before adding the operands keeps
        // it live when it is also its own operand.
        live.remove(instruction.outValue);
        for (Block operand : instruction.operands) {
            if (needsLocal(operand)) {
                live.add(operand);
            }
        }
    }

    private static Interval intervalOf(Block value, Map<Block, Interval> made) {
        // At most one interval per value, made on first use.
        return made.computeIfAbsent(value, Interval::new);
    }

    /** Reports the register of each interval (with Debug on). */
    public static void finish(FlowGraph body, Buffer2 blocks, List<Interval> intervals, RegisterAllocator allocator,
            IdentityHashMap states) {
        for (Interval interval : intervals) {
            // Writes one line per interval, with the method and the allocator's slot count.
            Debug.log(Spiller.class, "%s: %s slots of %s", body.method, interval, allocator.getSlotCount());
        }
    }
}
