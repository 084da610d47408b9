/*
 * Walks a block's instruction list through that list's own iterator, and adds a skip that consumes
 * instructions up to and including the first match. remove() is not overridden, so Iterator's
 * default throws UnsupportedOperationException.
 */
package app.collect;

import java.util.Iterator;
import java.util.function.Predicate;

/** The instructions of a block in order, with a skip past the first one that passes a test. */
public final class InstructionIterator implements Iterator<AbstractInstruction> {
    private final Iterator<AbstractInstruction> instructions;

    public InstructionIterator(BasicBlock block) {
        this.instructions = block.instructions.iterator();
    }

    @Override
    public boolean hasNext() {
        return instructions.hasNext();
    }

    @Override
    public AbstractInstruction next() {
        return instructions.next();
    }

    /** Moves past the first instruction that passes the test, or to the end when none does. */
    public void skipUntil(Predicate<AbstractInstruction> test) {
        // The matching instruction is consumed too, so the next call to next() gives the one after
        // it; with no match the cursor ends exhausted.
        while (hasNext() && !test.test(next())) {
        }
    }
}
