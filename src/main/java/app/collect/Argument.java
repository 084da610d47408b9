/*
 * An IR instruction that defines an argument value in the given block; it reports opcode 5, emits
 * nothing when rewritten, and prints as its value, register and type.
 */
package app.collect;

import analysis.resolve.Tag;

/** Defines the value of a method argument, in the register the argument arrives in. */
public class Argument extends AbstractInstruction {
    public final int register;
    public final Tag type;

    public Argument(Block out, int register, Tag type) {
        super(out);
        this.register = register;
        this.type = type;
    }

    @Override
    public int opcode() {
        return 5;
    }

    /** An argument arrives in its local: there is nothing to load or store. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }

    /**
     * This is never the same as any other instruction, so no two argument definitions match, even
     * with the same register and type.
     */
    @Override
    public boolean sameAs(AbstractInstruction other) {
        return false;
    }

    @Override
    public String toString() {
        return outValue + " <- argument v" + register + " " + type;
    }
}
