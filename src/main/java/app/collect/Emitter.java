package app.collect;

import java.util.ListIterator;
import java.util.Set;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;

/**
 * A cursor over the instructions of a block: a list iterator of AbstractInstructions that can also
 * replace the instruction it last returned ("the current one"), insert constants before the cursor
 * and split or inline blocks there.
 */
public interface Emitter extends ListIterator {
    @Override
    AbstractInstruction next();

    @Override
    AbstractInstruction previous();

    /** Removes the current instruction; its out value, if still read, is the caller's concern. */
    void invalidate();

    /** Moves the cursor back before the first instruction. */
    void reset();

    /** Moves the cursor after the last instruction. */
    void rewind();

    /** The position that instructions added from now on get when they have none. */
    void connect(ChainNode position);

    /** Points the readers of the current instruction's out value at the value and removes it. */
    void collectBefore(ClassContext context, Block value);

    /** Replaces the current instruction by a string constant. */
    void collectAfter(ClassContext context, FlowGraph body, ColumnRef text);

    /** Replaces the current instruction by an int constant. */
    void collectSingle(FlowGraph body, int value);

    /** Replaces the current instruction by a read of the static field; its new value joins affected. */
    void collectEntries(ClassContext context, FlowGraph body, Descriptor2 field, Set affected);

    /** Replaces the current instruction and the rest of its block by a throw of the given instruction's value. */
    void collectFirst(FlowGraph body, ListIterator blocks, AbstractInstruction exception, Input2 options);

    /** Splits the block before the cursor and gives the new block, which holds the rest. */
    BasicBlock splitAt(FlowGraph body, ListIterator blocks, Input2 options);

    /** Replaces the current instruction and the rest of its block by a throw of null. */
    void splitRange(ClassContext context, FlowGraph body, ListIterator blocks, Set removedBlocks, Set affected);

    /** Replaces the current instruction by the given one, which takes over its out value. */
    void markVisited(AbstractInstruction replacement, Set affected);

    /** Removes the current instruction when nothing reads its value and it cannot throw. */
    boolean visitMatching(ClassContext context, FlowGraph body, Tag type, Consumer removed);

    /** Replaces the current call by the inlinee's blocks and gives the block after them. */
    BasicBlock splitBetween(ClassContext context, FlowGraph body, FlowGraph inlinee, ListIterator blocks,
            Set removedBlocks, ElementInfo holder);

    /** Inserts a string constant before the cursor and gives its value. */
    Block findNext(ClassContext context, FlowGraph body, ColumnRef text);

    /** Inserts a number constant of the kind before the cursor and gives its value. */
    Block findInRange(FlowGraph body, Input2 options, long value, RangeLimit kind);

    /** Hands each instruction after the cursor whose out value is of the kind to the visitor. */
    void visitEach(ClassContext context, FlowGraph body, Tag type, EachVisitor visitor);

    /** Splits the block the given number of instructions after the cursor and gives the new block. */
    BasicBlock splitIndex(FlowGraph body, int count, ListIterator blocks);

    /** True when the current instruction reads a value that a call of the method may leave null. */
    boolean containsNode(ClassContext context, Context2 method);

    /** Splits the block before the cursor; with keepHandlers the new block keeps the catch handlers. */
    BasicBlock splitBy(FlowGraph body, ListIterator blocks, boolean keepHandlers);


    /** The next instruction, leaving the cursor where it is (BatchPlanner). */
    default AbstractInstruction peek() {
        AbstractInstruction next = next();
        previous();
        return next;
    }

    /** Removes the instructions that follow while they pass the test. */
    default void removeIf(java.util.function.Predicate<AbstractInstruction> test) {
        while (hasNext()) {
            if (!test.test(next())) {
                previous();
                return;
            }
            remove();
        }
    }

    default void discard() {
        remove();
    }

    /** Adds the instructions before the cursor, in order (MethodInliner2). */
    default void addAll(java.util.List<? extends AbstractInstruction> instructions) {
        for (AbstractInstruction instruction : instructions) {
            add(instruction);
        }
    }

    /** Adds an int constant before the cursor and gives its value (MethodInliner2). */
    default Block slotFor(FlowGraph body, Input2 options, int value) {
        return findInRange(body, options, value, RangeLimit.INT);
    }
}
