package app.collect;

import java.util.List;

import analysis.resolve.Key;

/**
 * A call in the register IR, as the passes see it (the IR's Invoke is one): the method called, its
 * arguments with the receiver of an instance call first, and the value it gives, if any.
 */
public abstract class Cell2 extends AbstractInstruction {
    protected Cell2(Block out, List<? extends Block> arguments) {
        super(out, arguments);
    }

    /** The method called. */
    public abstract Key getCallee();

    /** The receiver of an instance call: the first argument. */
    public final Block getReceiver() {
        return operands.get(0);
    }
}
