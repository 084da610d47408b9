/*
 * Holds a method body as a list of basic blocks with the entry first, plus counters that number
 * new values and blocks. Traversals derive reverse postorder and the unreached blocks from
 * successor edges, and reset prunes blocks by using them. Mark bits taken with nextMark and given
 * back with clearMarks let passes tag blocks without extra sets. The other accessors expose the
 * same blocks, method and flags under the names other passes call.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

/**
 * The register IR of a method body: its basic blocks, the first one the entry, and the numbering
 * of its values and blocks.
 */
public class FlowGraph {
    public final Context2 method;
    /** Every block of the body, the entry first. */
    public final LinkedList<BasicBlock> blocks = new LinkedList<>();
    public final Location location = new Location();
    /**
     * Next value number. emit, newBlock(Object, Specs) and the resolve methods each take one and
     * advance it, so values stay uniquely numbered within the body.
     */
    public int valueCount;
    /**
     * Next block number, advanced by newBlock().
     */
    public int blockCount;
    /**
     * Bit set of the mark bits that nextMark has handed out and clearMarks has not yet given back.
     */
    public int usedMarks;

    public final TypeModel.TypeSystem typeSystem = new TypeModel.TypeSystem();

    public FlowGraph(Context2 method) {
        this.method = method;
    }

    /** The rules the body's types follow. */
    public final TypeModel.TypeSystem getTypeSystem() {
        return typeSystem;
    }

    public final BasicBlock entryBlock() {
        // Throws NoSuchElementException when the body has no blocks, as LinkedList.getFirst does.
        return blocks.getFirst();
    }

    public final BasicBlock newBlock() {
        // The block is numbered but is not added to blocks here.
        return new BasicBlock(blockCount++);
    }

    /** A new value of the second kind where the first is missing or pending, else of the first. */
    public final Block emit(Specs type, Specs spec) {
        // When type is null the value takes spec as given; otherwise it takes type.meet(spec).
        return new Block(valueCount++, type == null ? spec : type.meet(spec));
    }

    public final BlockIterator blockIterator() {
        return new BlockIterator(blocks);
    }

    /** The blocks that the entry reaches, each after the blocks that reach it unless through a loop. */
    public final BlockList getBlocks() {
        // Reverse postorder. For entry A with successors B and C, both leading to D, the postorder
        // is D, B, C, A, so the result is A, C, B, D, with D after both B and C.
        BlockList order = new BlockList();
        Set<BasicBlock> seen = new HashSet<>();
        List<BasicBlock> post = new ArrayList<>();
        // An empty body gives an empty order instead of failing in entryBlock.
        if (!blocks.isEmpty()) {
            postOrder(entryBlock(), seen, post);
        }
        for (int i = post.size() - 1; i >= 0; i--) {
            order.add(post.get(i));
        }
        return order;
    }

    private static void postOrder(BasicBlock start, Set<BasicBlock> seen, List<BasicBlock> post) {
        // an explicit stack of (block, next successor index), so long bodies do not overflow
        List<BasicBlock> blocks = new ArrayList<>();
        // For the stacked block at the same index, next holds the position of the successor to try
        // next.
        List<Integer> next = new ArrayList<>();
        seen.add(start);
        blocks.add(start);
        next.add(0);
        while (!blocks.isEmpty()) {
            int top = blocks.size() - 1;
            BasicBlock block = blocks.get(top);
            int i = next.get(top);
            if (i < block.successors.size()) {
                next.set(top, i + 1);
                BasicBlock successor = block.successors.get(i);
                // seen.add returns false for a visited block, so loops and joins push each block
                // at most once.
                if (seen.add(successor)) {
                    blocks.add(successor);
                    next.add(0);
                }
            } else {
                // All successors are done, so the block is finished and leaves the stack in
                // postorder.
                post.add(block);
                blocks.remove(top);
                next.remove(top);
            }
        }
    }

    /** The blocks that the entry does not reach. */
    public final List<BasicBlock> getEntries() {
        // Reachability comes from getBlocks, so the result depends on which block is currently
        // first.
        Set<BasicBlock> reached = new HashSet<>(getBlocks());
        List<BasicBlock> unreached = new ArrayList<>();
        for (BasicBlock block : blocks) {
            if (!reached.contains(block)) {
                unreached.add(block);
            }
        }
        return unreached;
    }

    /** Drops the removed blocks and those the entry no longer reaches; a given block becomes the entry. */
    public final void reset(BasicBlock entry, Set removed) {
        if (entry != null) {
            // The entry must be first before the unreached blocks are computed, because getBlocks
            // starts from the first block.
            blocks.remove(entry);
            blocks.addFirst(entry);
        }
        // The caller's removed set is changed: it gains every unreached block before all of them
        // are dropped.
        removed.addAll(getEntries());
        blocks.removeAll(removed);
    }

    /** The instructions that pass the test, in block order. */
    public final List filterInstructions(java.util.function.Predicate<AbstractInstruction> test) {
        // Follows the list order of blocks, not the reverse postorder of getBlocks.
        List<AbstractInstruction> found = new ArrayList<>();
        for (BasicBlock block : blocks) {
            for (AbstractInstruction instruction : block.instructions) {
                if (test.test(instruction)) {
                    found.add(instruction);
                }
            }
        }
        return found;
    }

    /**
     * True when the edges agree both ways, each phi has an operand per predecessor, each instruction
     * lies in its block and each block ends in its one terminal instruction.
     */
    public final boolean isConsistent(ClassContext context) {
        for (BasicBlock block : blocks) {
            for (BasicBlock successor : block.successors) {
                if (!successor.predecessors.contains(block)) {
                    return false;
                }
            }
            for (BasicBlock predecessor : block.predecessors) {
                if (!predecessor.successors.contains(block)) {
                    return false;
                }
            }
            for (Cluster phi : block.phis) {
                if (phi.operands.size() != block.predecessors.size()) {
                    return false;
                }
            }
            for (AbstractInstruction instruction : block.instructions) {
                // Only the last instruction may be terminal, so a terminal instruction in the
                // middle, or a last instruction that is not terminal, both fail.
                if (instruction.owner != block || instruction.isTerminal() != (instruction == block.instructions.getLast())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A mark bit that no caller holds, to set on blocks until clearMarks gives it back. */
    public final int nextMark() {
        // Tries bits 1, 2, 4 and so on. After bit 31 the shift gives 0 and ends the loop, so at
        // most 32 marks can be held at once.
        for (int mark = 1; mark != 0; mark <<= 1) {
            if ((usedMarks & mark) == 0) {
                usedMarks |= mark;
                return mark;
            }
        }
        // Reached only when all 32 bits are taken; marks given back with clearMarks become free
        // again.
        throw new ValidationException("no free block mark");
    }

    public final void clearMarks(int mark) {
        for (BasicBlock block : blocks) {
            block.clearMark(mark);
        }
        // Clears the bit on every block before freeing it, so the next holder of this mark starts
        // from unmarked blocks.
        usedMarks &= ~mark;
    }

    /** Sets the mark on the block and on every block from which it is reached. */
    public final void markSlot(int mark, BasicBlock block) {
        List<BasicBlock> work = new ArrayList<>();
        work.add(block);
        while (!work.isEmpty()) {
            BasicBlock next = work.remove(work.size() - 1);
            // A marked block is skipped, which stops loops and adds each block's predecessors only
            // once.
            if (!next.hasMark(mark)) {
                next.setMark(mark);
                work.addAll(next.predecessors);
            }
        }
    }

    /** The record of the kinds of instruction the body holds. */
    public final Location currentLocation() {
        return location;
    }

    /** A new int constant, not yet in a block. */
    public final NumericConstant loadSlot(int value, ChainNode position) {
        // The constant gets a fresh int value and the position's line, but is not placed in any
        // block.
        NumericConstant constant = new NumericConstant(emit(Specs.INT, Specs.INT), value);
        constant.setLine(position);
        return constant;
    }

    /** Numbers the instructions in block order, by twos so that moves can go in between. */
    public final void numberInstructions() {
        int number = 0;
        for (BasicBlock block : blocks) {
            for (AbstractInstruction instruction : block.instructions) {
                // For three instructions the numbers are 0, 2 and 4, which leaves 1 and 3 free for
                // moves inserted later.
                instruction.number = number;
                number += 2;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (BasicBlock block : blocks) {
            text.append(block).append('\n');
        }
        return text.toString();
    }


    public final BasicBlock getBlock() {
        return entryBlock();
    }

    /** The method's arguments. */
    public final analysis.resolve.Environment getEnvironment() {
        // Built anew on each call from the method's info and element.
        return new analysis.resolve.Environment(method.info, method.element);
    }


    /** The flags the passes over this body run under (DependencyTracker2). */
    public final Flags flags = new Flags();

    public final Flags getMapper() {
        return flags;
    }

    public final List select(java.util.function.Predicate<AbstractInstruction> test) {
        return filterInstructions(test);
    }


    // The body as BatchPlanner reads it.
    public final BasicBlock sequence() {
        return entryBlock();
    }

    public final Context2 context() {
        return method;
    }

    /** A new value of the kind, which the label's block will define. */
    public final Block newBlock(Object label, Specs kind) {
        // Takes a fresh number as emit does, with the kind used as it is.
        return new Block(valueCount++, kind);
    }

    /** Numbers the instructions that are left. */
    public final void compact() {
        // Only renumbers; no blocks or instructions are removed here.
        numberInstructions();
    }

    // What the rewriting of calls by a policy reads and makes (MethodInliner2).

    /** Every instruction, block by block. */
    public final List<AbstractInstruction> instructions() {
        return filterInstructions(instruction -> true);
    }

    /** A new value for the array. */
    public final Block resolve(ArgumentCache array) {
        // Each call makes a distinct object-kind value numbered from valueCount.
        return emit(Specs.OBJECT, Specs.OBJECT);
    }

    /** A new value for the count. */
    public final Block resolve(TargetSite site) {
        // Each call makes a distinct int-kind value numbered from valueCount.
        return emit(Specs.INT, Specs.INT);
    }

    // What the analysis of handles reads (HandleFlowAnalyzer): the method, and what runs once its
    // values keep to their classes.
    public final List<Visits.Visitor> visitors = new ArrayList<>();

    public final analysis.resolve.Element current() {
        return method.element;
    }

    public final void forEachVisitor(java.util.function.Consumer<Visits.Visitor> consumer) {
        // Runs the consumer over the visitors in the order they were added.
        visitors.forEach(consumer);
    }
}
