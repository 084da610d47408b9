/*
 * Walks and edits one block's instruction list like a ListIterator, and carries out the
 * block-level rewrites that passes make at the cursor: replacing an instruction, cutting the block
 * off with a throw, splitting it, and inlining a callee. cursor is the index of the next
 * instruction and current the index of the one last returned, or -1 when there is none. add,
 * invalidate, reset, rewind and the splits clear current, so set and remove need another next or
 * previous first. Edits keep edges and phis aligned: phi operand i belongs to predecessor i, and
 * unlink, dropPredecessor and splitBy all keep that pairing.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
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

/** The cursor over one block's instructions that BasicBlock.iteratorFor gives. */
public final class BlockEmitter implements Emitter {
    public final BasicBlock block;
    public final FlowGraph body;
    public int cursor;
    /**
     * The index of the instruction last returned by next or previous; -1 means there is none to
     * set or remove.
     */
    public int current = -1;
    /**
     * Set by connect; instructions added without a position of their own take this one.
     */
    public ChainNode position;

    public BlockEmitter(BasicBlock block, FlowGraph body, int cursor) {
        this.block = block;
        this.body = body;
        this.cursor = cursor;
    }

    private AbstractInstruction currentInstruction() {
        // set, remove and every rewrite that acts on the current instruction throw here unless
        // next or previous came first.
        if (current < 0) {
            throw new IllegalStateException("no current instruction");
        }
        return block.instructions.get(current);
    }

    @Override
    public boolean hasNext() {
        return cursor < block.instructions.size();
    }

    @Override
    public AbstractInstruction next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        current = cursor++;
        return block.instructions.get(current);
    }

    @Override
    public boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public AbstractInstruction previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // After previous, current equals the cursor, which invalidate relies on.
        current = --cursor;
        return block.instructions.get(current);
    }

    @Override
    public int nextIndex() {
        return cursor;
    }

    @Override
    public int previousIndex() {
        return cursor - 1;
    }

    @Override
    public void add(Object element) {
        AbstractInstruction instruction = (AbstractInstruction) element;
        instruction.owner = block;
        if (instruction.position == null) {
            instruction.position = position;
        }
        // The instruction goes in before the cursor and the cursor moves past it, so the next call
        // to next returns the instruction that followed; current is cleared, as in
        // ListIterator.add.
        block.instructions.add(cursor++, instruction);
        body.location.record(instruction);
        current = -1;
    }

    @Override
    public void set(Object element) {
        AbstractInstruction old = currentInstruction();
        AbstractInstruction replacement = (AbstractInstruction) element;
        // Readers move over only when both instructions define values.
        if (old.outValue != null && replacement.outValue != null) {
            old.outValue.replaceUsers(replacement.outValue);
        }
        old.detach();
        replacement.owner = block;
        if (replacement.position == null) {
            // The replacement keeps the old position unless it brings its own.
            replacement.position = old.position;
        }
        block.instructions.set(current, replacement);
        body.location.record(replacement);
    }

    @Override
    public void remove() {
        AbstractInstruction old = currentInstruction();
        // Refuses to drop an instruction whose value is still read; invalidate drops it without
        // this check.
        if (old.outValue != null && old.outValue.hasValue()) {
            throw new ValidationException("the value of " + old + " is still read");
        }
        invalidate();
    }

    @Override
    public void invalidate() {
        AbstractInstruction old = currentInstruction();
        old.detach();
        block.instructions.remove(current);
        // After next, current is cursor - 1, and the cursor steps back along with the removed
        // element. After previous, current equals the cursor and it stays. For example, after next
        // returns index 2, cursor 3 becomes 2.
        if (current < cursor) {
            cursor--;
        }
        current = -1;
    }

    @Override
    public void reset() {
        cursor = 0;
        current = -1;
    }

    @Override
    public void rewind() {
        cursor = block.instructions.size();
        current = -1;
    }

    @Override
    public void connect(ChainNode position) {
        this.position = position;
    }

    @Override
    public void collectBefore(ClassContext context, Block value) {
        // The current instruction must define a value. Its readers move to the given value, and
        // the instruction is then removed without the still-read check.
        currentInstruction().outValue.replaceUsers(value);
        invalidate();
    }

    /**
     * Replaces the current instruction by a load of the text into a fresh object value; readers
     * move to it as in set.
     */
    @Override
    public void collectAfter(ClassContext context, FlowGraph body, ColumnRef text) {
        set(new StringLoad(body.emit(Specs.OBJECT, Specs.OBJECT), text));
    }

    /**
     * Replaces the current instruction by an int constant with a fresh value; readers move to it
     * as in set.
     */
    @Override
    public void collectSingle(FlowGraph body, int value) {
        set(new NumericConstant(body.emit(Specs.INT, Specs.INT), value));
    }

    @Override
    public void collectEntries(ClassContext context, FlowGraph body, Descriptor2 field, Set affected) {
        AbstractInstruction old = currentInstruction();
        // The new read takes the old value's type, or object when the old instruction defined no
        // value.
        Specs kind = old.outValue != null ? old.outValue.type : Specs.OBJECT;
        // One of three opcodes is picked, testing object first, then wide, then taking the third
        // for any other kind.
        int opcode = kind.isObject() ? 0x62 : kind.isWide() ? 0x61 : 0x60;
        // -1 and an empty operand list are passed as they stand, so the new operation reads no
        // other value.
        DexOperation read = new DexOperation(opcode, field, -1, body.emit(kind, kind), new ArrayList<Block>());
        set(read);
        if (affected != null) {
            affected.add(read.outValue);
        }
    }

    @Override
    public void collectFirst(FlowGraph body, ListIterator blocks, AbstractInstruction exception, Input2 options) {
        // An exception instruction not yet in any block is inserted before the current one.
        // current and cursor both shift by one, so current still points at the same instruction,
        // which the throw then replaces.
        if (exception.owner == null) {
            block.instructions.add(current++, exception);
            exception.owner = block;
            cursor++;
        }
        replaceRestByThrow(new Throw(exception.outValue), null);
    }

    @Override
    public BasicBlock splitAt(FlowGraph body, ListIterator blocks, Input2 options) {
        return splitBy(body, blocks, true);
    }

    @Override
    public void splitRange(ClassContext context, FlowGraph body, ListIterator blocks, Set removedBlocks, Set affected) {
        // The thrown value is a constant 0 of object type, inserted before the current instruction
        // the same way as in collectFirst.
        NumericConstant nothing = new NumericConstant(body.emit(Specs.OBJECT, Specs.OBJECT), 0);
        block.instructions.add(current++, nothing);
        nothing.owner = block;
        cursor++;
        replaceRestByThrow(new Throw(nothing.outValue), removedBlocks);
    }

    /** Replaces the current instruction and all after it by the throw, and unlinks the normal successors. */
    private void replaceRestByThrow(Throw thrown, Set removedBlocks) {
        // Removes from the end down to the current index, so the current instruction goes too;
        // current must be a valid index here.
        while (block.instructions.size() > current) {
            block.instructions.removeLast().detach();
        }
        thrown.owner = block;
        block.instructions.add(thrown);
        List handlerBlocks = block.handlers.values;
        // Handler edges stay, since the throw can still reach them. Every other successor is
        // unlinked along with its phi operands, and one left with no predecessors is reported in
        // removedBlocks when a set is given.
        for (BasicBlock successor : new ArrayList<>(block.successors)) {
            if (!handlerBlocks.contains(successor)) {
                unlink(block, successor);
                if (removedBlocks != null && successor.predecessors.isEmpty()) {
                    removedBlocks.add(successor);
                }
            }
        }
        cursor = block.instructions.size();
        current = -1;
    }

    /** Drops the edge, with the successor's phi operands for it. */
    public static void unlink(BasicBlock from, BasicBlock to) {
        // List.remove(Object) drops only the first occurrence of the edge.
        from.successors.remove(to);
        dropPredecessor(to, from);
    }

    /** Drops the predecessor from the block's predecessors, with the block's phi operands for it; its successors stay. */
    public static void dropPredecessor(BasicBlock to, BasicBlock from) {
        // The predecessor must be present. Its index is also the index of the matching operand in
        // each phi, so removing both together keeps operand i paired with predecessor i.
        int index = to.predecessors.indexOf(from);
        to.predecessors.remove(index);
        for (Cluster phi : to.phis) {
            Block operand = phi.operands.remove(index);
            // The operand no longer feeds this phi, so the phi leaves the operand's reader list.
            operand.phiUsers.remove(phi);
        }
    }

    @Override
    public void markVisited(AbstractInstruction replacement, Set affected) {
        set(replacement);
        if (affected != null && replacement.outValue != null) {
            affected.add(replacement.outValue);
        }
    }

    @Override
    public boolean visitMatching(ClassContext context, FlowGraph body, Tag type, Consumer removed) {
        AbstractInstruction old = currentInstruction();
        // An instruction is removed only when nobody reads its value, it cannot throw, and it does
        // not end the block; context, body and type play no part in the decision.
        if ((old.outValue != null && old.outValue.hasValue()) || old.canThrow() || old.isTerminal()) {
            return false;
        }
        invalidate();
        removed.accept(old);
        return true;
    }

    @Override
    public BasicBlock splitBetween(ClassContext context, FlowGraph body, FlowGraph inlinee, ListIterator blocks,
            Set removedBlocks, ElementInfo holder) {
        // current must be the call. After next the cursor is past it, so splitBy leaves the call
        // at the end of this block and moves everything after it into after.
        AbstractInstruction call = currentInstruction();
        BasicBlock after = splitBy(body, blocks, true);
        // the block now ends with the call and a goto to the rest; both give way to the inlinee
        block.instructions.removeLast();
        unlink(block, after);
        block.instructions.removeLast();
        call.detach();
        BasicBlock entry = inlinee.entryBlock();
        List<Block> returned = new ArrayList<>();
        int argument = 0;
        for (BasicBlock inlined : inlinee.blocks) {
            // Inlined blocks and values take fresh numbers from the body's counters, so they do
            // not clash with the caller's.
            inlined.number = body.blockCount++;
            for (Cluster phi : inlined.phis) {
                phi.number = body.valueCount++;
            }
            for (AbstractInstruction instruction : new ArrayList<>(inlined.instructions)) {
                if (instruction.outValue != null) {
                    instruction.outValue.number = body.valueCount++;
                }
                // The entry block's arguments are matched to the call's operands by order, so the
                // k-th Argument met reads the k-th operand; the arguments are then dropped.
                if (instruction instanceof Argument && inlined == entry) {
                    instruction.outValue.replaceUsers(call.operands.get(argument++));
                    inlined.instructions.remove(instruction);
                } else if (instruction instanceof Return) {
                    if (!instruction.operands.isEmpty()) {
                        returned.add(instruction.operands.get(0));
                    }
                    instruction.detach();
                    inlined.instructions.remove(instruction);
                    inlined.add(new Goto());
                    inlined.addSuccessor(after);
                }
            }
        }
        // With one returned value, the call's readers take it directly. With several, a phi in
        // after merges them, and its operands line up with after's predecessors because both were
        // appended in return order. A void call leaves readers untouched.
        if (call.outValue != null && !returned.isEmpty()) {
            Block result = returned.get(0);
            if (returned.size() > 1) {
                Cluster phi = new Cluster(body.valueCount++, call.outValue.type, after, -1);
                for (Block value : returned) {
                    phi.addOperand(value);
                }
                after.phis.add(phi);
                result = phi;
            }
            call.outValue.replaceUsers(result);
        }
        block.add(new Goto());
        block.addSuccessor(entry);
        // splitBy left the iterator just past after. Stepping back, adding the inlinee's blocks
        // and stepping forward lays them out between this block and after, and leaves the iterator
        // past after again; blocks must not be null here.
        blocks.previous();
        for (BasicBlock inlined : inlinee.blocks) {
            blocks.add(inlined);
        }
        blocks.next();
        return after;
    }

    @Override
    public Block findNext(ClassContext context, FlowGraph body, ColumnRef text) {
        StringLoad constant = new StringLoad(body.emit(Specs.OBJECT, Specs.OBJECT), text);
        // Inserted before the cursor through add, so the load gets the cursor's position and is
        // recorded in the body's location.
        add(constant);
        return constant.outValue;
    }

    @Override
    public Block findInRange(FlowGraph body, Input2 options, long value, RangeLimit kind) {
        // A value the kind cannot hold throws before anything is inserted.
        if (!kind.fits(value)) {
            throw new ValidationException(value + " does not fit " + kind);
        }
        NumericConstant constant = new NumericConstant(body.emit(kind.kind, kind.kind), value);
        add(constant);
        return constant.outValue;
    }

    @Override
    public void visitEach(ClassContext context, FlowGraph body, Tag type, EachVisitor visitor) {
        Specs kind = Specs.of(type);
        // Scans from the cursor to the end without moving it. Kinds are compared by identity, and
        // instructions that define no value are skipped.
        for (int i = cursor; i < block.instructions.size(); i++) {
            AbstractInstruction instruction = block.instructions.get(i);
            if (instruction.outValue != null && instruction.outValue.type == kind) {
                visitor.visit(instruction);
            }
        }
    }

    @Override
    public BasicBlock splitIndex(FlowGraph body, int count, ListIterator blocks) {
        // The cursor moves by count but never past the end. With cursor 1, count 3 and three
        // instructions, the cursor becomes 3 and the rest block starts empty.
        cursor = Math.min(cursor + count, block.instructions.size());
        return splitBy(body, blocks, true);
    }

    @Override
    public boolean containsNode(ClassContext context, Context2 method) {
        // Follows the current instruction's position chain through getNext, comparing each symbol
        // with the method key by identity.
        for (ChainNode node = currentInstruction().position; node != null; node = node.getNext()) {
            if (node.getSymbol() == method.getKey()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BasicBlock splitBy(FlowGraph body, ListIterator blocks, boolean keepHandlers) {
        BasicBlock rest = body.newBlock();
        // Everything from the cursor on moves, in order, into the new block, which becomes its
        // owner.
        while (block.instructions.size() > cursor) {
            AbstractInstruction moved = block.instructions.remove(cursor);
            moved.owner = rest;
            rest.instructions.add(moved);
        }
        for (BasicBlock successor : block.successors) {
            // Each successor's predecessor slot is overwritten in place, so its phi operands need
            // no change.
            successor.predecessors.set(successor.predecessors.indexOf(block), rest);
            rest.successors.add(successor);
        }
        block.successors.clear();
        if (keepHandlers) {
            // The handler lists are copied rather than shared, so later changes to one block's
            // handlers leave the other's alone.
            rest.handlers = new PairLists(new ArrayList(block.handlers.tags), new ArrayList(block.handlers.values));
        }
        block.add(new Goto());
        block.addSuccessor(rest);
        if (keepHandlers) {
            // what stays in the block may still throw into its handlers, which keep the values they had
            for (Object handler : block.handlers.values) {
                BasicBlock target = (BasicBlock) handler;
                // This block is appended as a new predecessor, so each phi appends the operand
                // from rest's slot, the one this block fed before the split.
                int from = target.predecessors.indexOf(rest);
                block.addSuccessor(target);
                for (Cluster phi : target.phis) {
                    phi.addOperand(phi.operands.get(from));
                }
            }
        }
        // rest is added through the iterator when one is given, else straight after this block in
        // body.blocks.
        if (blocks != null) {
            blocks.add(rest);
        } else {
            body.blocks.add(body.blocks.indexOf(block) + 1, rest);
        }
        // current is cleared, since the instruction it named may now be in rest.
        current = -1;
        return rest;
    }
}
