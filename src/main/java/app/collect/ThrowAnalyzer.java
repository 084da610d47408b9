package app.collect;

import java.util.Iterator;
import java.util.Spliterators;
import java.util.stream.StreamSupport;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Tag;

/**
 * Determines whether the instructions before a mark in its block, or the
 * instructions of the blocks that dominate that block, initialize a class, where
 * its static initializer runs and may throw.
 */
public class ThrowAnalyzer {

    /**
     * Tree over {@link #code}, built on first use; cleared by {@link #reset()}.
     */
    public DominatorTree cache = null;
    /**
     * The program whose classes are checked.
     */
    public final ClassContext target;
    /**
     * Slot marking the start block, or -1 while none is allocated.
     */
    public int tempSlot = -1;
    /**
     * The code being analysed.
     */
    public final FlowGraph code;

    public ThrowAnalyzer() {
        super();
        this.target = null;
        this.code = null;
    }

    public ThrowAnalyzer(int ignored) {
        this();
    }

    public ThrowAnalyzer(ClassContext theException, FlowGraph theCode) {
        super();
        this.target = theException;
        this.code = theCode;
    }
    /**
     * Drops the cached tree and frees the marking slot, if one is allocated.
     */
    public final void reset() {
        this.cache = null;
        // The check lets reset() and releaseSlot() be called repeatedly without freeing a slot
        // twice.
        if (this.tempSlot >= 0) {
            this.code.clearMarks(this.tempSlot);
            this.tempSlot = -1;
        }
    }
    /**
     * Frees the marking slot, if one is allocated.
     */
    public final void releaseSlot() {
        if (this.tempSlot >= 0) {
            this.code.clearMarks(this.tempSlot);
            this.tempSlot = -1;
        }
    }
    /**
     * Checks whether the target exception type may be thrown.
     * @param act    the class, passed on to each instruction's check
     * @param mark   the instruction whose block is examined up to it
     * @return   true if an examined instruction initializes the class
     */
    public boolean canThrow(Tag act, Cell2 mark) {

        // The mark's own block is scanned from its start; the mark and the instructions after it
        // are not examined.
        Context2 context = this.code.method;
        BasicBlock block = mark.getOwner();
        for (AbstractInstruction instr : block.instructions()) {
            if (instr == mark) break;
            if (instr.mayThrowAt(act, context, this.target,
                    ThrowScope.DIRECTLY_OR_INDIRECTLY, ThrowBehavior.INSTRUCTION_DOES_NOT_THROW)) {
                return true;
            }
        }

        // Built once and reused until reset(), so later changes to code are not seen before then.
        if (this.cache == null) {
            this.cache = new DominatorTree(this.code, 2);
        }
        // Only the blocks that dominate the mark's block (childrenOf walks its dominators) are examined next.
        Iterable<BasicBlock> children = this.cache.childrenOf(block);
        this.releaseSlot();

        for (BasicBlock next : children) {

            ThrowBehavior behavior;
            if (!next.getTypeKey().isEmpty()) {
                // If a handler of this protected block covers the marked start block, the throw
                // counts as caught and NONE is passed.
                if (next.getTypeKey() != null) {
                    boolean uncaught = true;
                    // Allocated at most once until freed; it marks the start block for coversTry.
                    if (this.tempSlot < 0) {
                        // Mark the start block once; the slot is freed by reset() or releaseSlot().
                        this.tempSlot = this.code.nextMark();
                        this.code.markSlot(this.tempSlot, block);
                    }
                    for (Object catchEntry : next.getTypeKey().values) {
                        BasicBlock exit = (BasicBlock) catchEntry;
                        if (exit.hasMark(this.tempSlot)) {
                            uncaught = false;
                            break;
                        }
                    }
                    behavior = uncaught ? ThrowBehavior.INSTRUCTION_DOES_NOT_THROW : ThrowBehavior.NONE;
                } else {
                    behavior = ThrowBehavior.INSTRUCTION_DOES_NOT_THROW;
                }
            } else {
                behavior = ThrowBehavior.INSTRUCTION_DOES_NOT_THROW;
            }

            Iterator<AbstractInstruction> instructions = next.instructions().iterator();
            while (instructions.hasNext()) {

                AbstractInstruction instr = instructions.next();
                if (instr.mayThrowAt(act, context, this.target,
                        ThrowScope.DIRECTLY_OR_INDIRECTLY, behavior)) {
                    return true;
                }
                // In a protected block, scanning stops at the first instruction that ends the
                // flow; the assertion checks that none after it does.
                if (!next.getTypeKey().isEmpty() && instr.canThrow()) {
                    // No later instruction of the block may end the flow again.
                    assert StreamSupport.stream(Spliterators.spliteratorUnknownSize(instructions, 0), false).noneMatch((i -> i.canThrow()));
                    break;
                }
            }
        }
        return false;
    }
    /**
     * @return   the shared default instance
     */
    public static ThrowAnalyzer getInstance() {
        return INSTANCE;
    }

    static {
        // Runs at class load, so INSTANCE is set before getInstance() can return it.
        INSTANCE = new DefaultThrowAnalyzer();
    }
    /**
     * The shared default instance.
     */
    public static final ThrowAnalyzer INSTANCE;
}
