/*
 * The base of block-ending instructions; the constructor passes the out and in values up
 * unchanged, and isTerminal is true for every subclass.
 */
package app.collect;

import java.util.List;

/** An instruction that ends its block and leaves its out value on the operand stack for the successor. */
public abstract class BranchInstruction extends AbstractInstruction {
    protected BranchInstruction(Block out, List<? extends Block> in) {
        super(out, in);
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}
