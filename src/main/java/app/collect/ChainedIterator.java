/*
 * Presents the instructions of every basic block in a FlowGraph as one list iterator: outer walks
 * the blocks and current is the per-block Emitter in use. next and previous step within current.
 * On reaching its edge they move outer one block and open a new per-block iterator, at the start
 * of the block when going forward or at its end when going backward. Edits, resets and the
 * collect, find and visit queries go to current alone, so they see only the block being walked.
 * Splitting and indices are not supported across the chain.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;

public final class ChainedIterator implements Emitter {

    public final BlockIterator outer;

    public final FlowGraph source;

    public Emitter current;

    public ChainedIterator(FlowGraph block) {

        outer = block.blockIterator();
        this.source = block;

        // The first block is opened at once, so the graph is expected to hold at least one block.
        BasicBlock b = outer.next();
        current = b.iteratorFor(source);
    }

    @Override
    public final void add(Object e) {
        AbstractInstruction n = (AbstractInstruction) e;
        current.add(n);
    }

    @Override
    public final AbstractInstruction next() {

        AbstractInstruction next;

        // For example, with blocks [a, b] and [c], the third call finds current exhausted, moves
        // to the second block and returns c.
        if (current.hasNext())
            next = current.next();
        else {
            if (!outer.hasNext())
                throw new NoSuchElementException();

            BasicBlock b = outer.next();
            current = b.iteratorFor(source);

            // A newly opened block is expected to hold at least one instruction; an empty one
            // would leave nothing to return here.
            assert current.hasNext();

            next = current.next();
        }

        return next;
    }

    /** Moves to the next instruction that passes the test and gives it; null, at the end, when none does. */
    public final AbstractInstruction nextWhere(java.util.function.Predicate<AbstractInstruction> test) {
        // Each instruction that fails the test is consumed, so the cursor ends just past the
        // match, or at the end when nothing matches.
        while (hasNext()) {
            AbstractInstruction next = next();
            if (test.test(next)) {
                return next;
            }
        }
        return null;
    }

    @Override
    public final void set(Object e) {
        AbstractInstruction n = (AbstractInstruction) e;
        current.set(n);
    }

    @Override
    public final AbstractInstruction previous() {

        if (current.hasPrevious())
            return (current.previous());
        else {

            if (!outer.hasPrevious())
                throw new NoSuchElementException();

            BasicBlock b = outer.previous();
            // Opening at the block's size places the new iterator after its last instruction, so
            // previous gives that instruction first.
            current = b.iteratorFrom(source, b.instructions().size());

            assert current.hasPrevious();

            return current.previous();
        }
    }

    @Override
    public final void invalidate() {
        current.invalidate();
    }

    @Override
    public final boolean hasNext() {
        // Being able to move to another block counts as having more, which holds only while no
        // later block is empty.
        return current.hasNext() || outer.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return current.hasPrevious() || outer.hasPrevious();
    }

    @Override
    public final void reset() {
        // Acts only on the current block's iterator; outer keeps its position.
        current.reset();
    }

    @Override
    public final int nextIndex() {
        // No running index across blocks is kept, so both index queries throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int previousIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        current.remove();
    }

    @Override
    public final void rewind() {
        current.rewind();
    }

    @Override
    public final void connect(ChainNode node) {
        current.connect(node);
    }

    @Override
    public final void collectBefore(ClassContext ctx, Block holder) {
        current.collectBefore(ctx, holder);
    }

    @Override
    public final void collectAfter(ClassContext ctx, FlowGraph block, ColumnRef ref) {
        current.collectAfter(ctx, block, ref);
    }

    @Override
    public final void collectSingle(FlowGraph parent, int index) {
        current.collectSingle(parent, index);
    }

    @Override
    public final void collectEntries(ClassContext ctx, FlowGraph source, Descriptor2 target, Set set) {
        current.collectEntries(ctx, source, target, set);
    }

    @Override
    public final void collectFirst(FlowGraph seen, ListIterator ref, AbstractInstruction src, Input2 input) {
        current.collectFirst(seen, ref, src, input);
    }

    @Override
    public final BasicBlock splitAt(FlowGraph block, ListIterator itr, Input2 input) {
        // Every split method refuses with UnsupportedOpException instead of acting on the current
        // block.
        throw new UnsupportedOpException();
    }

    @Override
    public final void splitRange(ClassContext ctx, FlowGraph from, ListIterator it, Set until, Set out) {
        throw new UnsupportedOpException();
    }

    @Override
    public final void markVisited(AbstractInstruction from, Set out) {
        current.markVisited(from, out);
    }

    @Override
    public final boolean visitMatching(ClassContext ctx, FlowGraph region, Tag target, Consumer c) {
        return current.visitMatching(ctx, region, target, c);
    }

    @Override
    public final BasicBlock splitBetween(ClassContext ctx, FlowGraph from, FlowGraph until, ListIterator it, Set out, ElementInfo owner) {
        throw new UnsupportedOpException();
    }

    @Override
    public final Block findNext(ClassContext gen, FlowGraph key, ColumnRef target) {
        return current.findNext(gen, key, target);
    }

    @Override
    public final Block findInRange(FlowGraph region, Input2 input, long mask, RangeLimit limit) {
        return current.findInRange(region, input, mask, limit);
    }

    @Override
    public final void visitEach(ClassContext ctx, FlowGraph from, Tag type, EachVisitor v) {
        current.visitEach(ctx, from, type, v);
    }

    @Override
    public final BasicBlock splitIndex(FlowGraph region, int step, ListIterator itr) {
        throw new UnsupportedOpException();
    }

    @Override
    public final boolean containsNode(ClassContext ctx, Context2 from) {
        return current.containsNode(ctx, from);
    }

    @Override
    public final BasicBlock splitBy(FlowGraph block, ListIterator scope, boolean include) {
        throw new UnsupportedOpException();
    }
}
