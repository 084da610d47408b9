/*
 * Holds one block of a method body's control-flow graph, with the edges and bookkeeping that
 * passes attach to it. Edges are kept on both sides: addSuccessor appends to this block's
 * successors and to the other block's predecessors, and phi operands follow the order of
 * predecessors. Instructions enter through add, which sets their owner, or through the
 * BlockEmitter cursors from iteratorFor and iteratorFrom, which also record them in the body's
 * location. The marks, index, liveness and allocation fields are scratch state that individual
 * passes write and read.
 */
package app.collect;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A basic block of the register IR: its phis, its instructions (the last one, the exit, ends
 * it), its predecessors and successors, and the catch handlers that guard its instructions.
 */
public class BasicBlock {
    /**
     * Stays -1 until the block is numbered, so label() then reads "B-1".
     */
    public int number = -1;
    public final LinkedList<AbstractInstruction> instructions = new LinkedList<>();
    public final List<Cluster> phis = new ArrayList<>();
    public final List<BasicBlock> predecessors = new ArrayList<>();
    public final List<BasicBlock> successors = new ArrayList<>();
    /** The catch handlers: guard types and the handler blocks, in parallel lists; empty when none. */
    public PairLists handlers = new PairLists(new ArrayList(), new ArrayList());
    /** The block laid out after this one, or null. */
    public BasicBlock fallthrough;
    /** The position of the code that the block's exit jumps from. */
    public ChainNode exitPosition;
    public DominatorResult dominators;
    public int index = -1;
    public int marks;

    public BasicBlock() {
    }

    public BasicBlock(int number) {
        this.number = number;
    }

    public final int id() {
        return number;
    }

    public final String label() {
        return "B" + number;
    }

    public final LinkedList<AbstractInstruction> instructions() {
        return instructions;
    }

    /** The instructions after the given one. */
    public final List<AbstractInstruction> instructionsAfter(AbstractInstruction instruction) {
        // This is a view of the list, not a copy. If the instruction is not in the block, indexOf
        // gives -1 and the whole list comes back.
        return instructions.subList(instructions.indexOf(instruction) + 1, instructions.size());
    }

    public final List<BasicBlock> getPredecessors() {
        return predecessors;
    }

    public final List<BasicBlock> getSuccessors() {
        return successors;
    }

    /** The predecessor list, which a caller may change. */
    public final List<BasicBlock> getDominated() {
        return predecessors;
    }

    /** The catch handlers that guard the block. */
    public final PairLists getTypeKey() {
        return handlers;
    }

    /** The exit: the last instruction. */
    public final AbstractInstruction getFlags() {
        // An empty block gives null here instead of the exception getLast would throw.
        return instructions.isEmpty() ? null : instructions.getLast();
    }

    /** True when the block is a catch handler of one of its predecessors. */
    public final boolean isExceptional() {
        for (BasicBlock predecessor : predecessors) {
            // handlers.values holds the handler blocks, so this asks whether any predecessor lists
            // this block as one of its handlers.
            if (predecessor.handlers.values.contains(this)) {
                return true;
            }
        }
        return false;
    }

    public final void addSuccessor(BasicBlock successor) {
        successors.add(successor);
        // Both sides are updated, so the edge shows in successors and predecessors alike; calling
        // it twice adds the edge twice.
        successor.predecessors.add(this);
    }

    /** Adds the instruction at the end of the block. */
    public final void add(AbstractInstruction instruction) {
        // Only the owner is set here; unlike append and the BlockEmitter cursor, this does not
        // record the instruction in the body's location.
        instruction.owner = this;
        instructions.add(instruction);
    }

    /** Adds the instruction at the end of the block and records its kind in the body's location. */
    public final void append(AbstractInstruction instruction, Location location) {
        add(instruction);
        location.record(instruction);
    }

    public final void setFallthrough(BasicBlock fallthrough) {
        this.fallthrough = fallthrough;
    }

    public final void setJumpTarget(ChainNode position) {
        this.exitPosition = position;
    }

    /** The first block that is not a lone goto, following gotos from this block. */
    public final BasicBlock getHead() {
        BasicBlock block = this;
        // Only blocks that hold nothing but a goto are skipped, each time following the first
        // successor. If B1 is a lone goto to B2, B2 is a lone goto to B3, and B3 has more
        // instructions, the result is B3.
        for (int steps = 0; block.instructions.size() == 1 && block.getFlags() instanceof Goto; steps++) {
            BasicBlock next = block.successors.get(0);
            // Stops at a jump back to the start block, and after about a thousand steps, so that a
            // goto cycle that does not pass through this block still ends.
            if (next == this || steps > 1000) {
                break;
            }
            block = next;
        }
        return block;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setMark(int mark) {
        // Marks are bit flags: setMark ORs bits in, hasMark is true when any bit of the argument
        // is set, and clearMark removes just the given bits. With marks 0b0101, hasMark(0b0110) is
        // true because of 0b0100.
        marks |= mark;
    }

    public final boolean hasMark(int mark) {
        return (marks & mark) != 0;
    }

    public final void clearMark(int mark) {
        marks &= ~mark;
    }

    /** The successor indexes of the block's catch handlers. */
    public final int[] handlerIndices() {
        // Keeps the successors that are also handler blocks and maps each to its position in
        // successors. With successors B2, B5, B7 and handler B7, the result is {2}.
        return successors.stream().filter(handlers.values::contains).mapToInt(successors::indexOf).toArray();
    }

    /** An iterator over the instructions whose current instruction is the given one. */
    public final Emitter emitTo(FlowGraph body, AbstractInstruction instruction) {
        // Starts before the instruction and calls next once, which makes it the cursor's current
        // instruction, so set or remove act on it straight away.
        Emitter at = iteratorFrom(body, instructions.indexOf(instruction));
        at.next();
        return at;
    }

    /** Drops the marks that passes set on the block. */
    public final void resetState() {
        // Clears every mark bit; number, index and the edges stay.
        marks = 0;
    }

    public final void registerWith(DominatorResult dominators) {
        this.dominators = dominators;
    }

    /** An iterator over the instructions, before the first one. */
    public final Emitter iteratorFor(FlowGraph body) {
        return new BlockEmitter(this, body, 0);
    }

    /** An iterator over the instructions, before the one at the index. */
    public final Emitter iteratorFrom(FlowGraph body, int index) {
        return new BlockEmitter(this, body, index);
    }

    @Override
    public String toString() {
        // Prints the label, then each phi and each instruction on its own indented line, and ends
        // with an arrow line such as "  -> B4 B5".
        StringBuilder text = new StringBuilder(label()).append(':');
        for (Cluster phi : phis) {
            text.append("\n  ").append(phi.describe());
        }
        for (AbstractInstruction instruction : instructions) {
            text.append("\n  ").append(instruction);
        }
        text.append("\n  ->");
        for (BasicBlock successor : successors) {
            text.append(' ').append(successor.label());
        }
        return text.toString();
    }

    /** The instructions in order. */
    public final InstructionIterator instructionIterator() {
        return new InstructionIterator(this);
    }


    /** The block's instructions from the position on (ConditionTranslator). */
    public final NodeCursor cursorAt(int position) {
        return new NodeCursor(instructions, position);
    }


    // The block as BatchPlanner reads it.
    /** No instruction may be added any more. */
    public boolean sealed;

    public final boolean isSealed() {
        return sealed;
    }

    public final Emitter emitter(FlowGraph body) {
        return iteratorFor(body);
    }

    public final String getLabel() {
        return label();
    }


    // The block as RegisterAllocationPass reads it.
    /** The values live where the block ends, as the pass's liveness last found them (BodyTransforms.updateSlots). */
    public final java.util.Set<Block> liveOut = new java.util.LinkedHashSet<>();
    /** The interval whose register a copy at the start of the block keeps defined, or null. */
    public analysis.spill.Interval allocation;

    public final java.util.Set<Block> getLiveOut() {
        return liveOut;
    }

    public final analysis.spill.Interval getAllocation() {
        return allocation;
    }

    /** For a catch handler, the blocks whose instructions it guards. */
    public final java.util.function.Supplier<java.util.Set<BasicBlock>> getUses() {
        // Each get() computes the set afresh, so it reflects later edge changes; the LinkedHashSet
        // keeps predecessor order.
        return () -> {
            java.util.Set<BasicBlock> guarded = new java.util.LinkedHashSet<>();
            for (BasicBlock predecessor : predecessors) {
                if (predecessor.handlers.values.contains(this)) {
                    guarded.add(predecessor);
                }
            }
            return guarded;
        };
    }

    /** True when the block has catch handlers, so that code added to it must go into a block of its own (MethodInliner2). */
    public final boolean needsSplit() {
        return !handlers.values.isEmpty();
    }
}
