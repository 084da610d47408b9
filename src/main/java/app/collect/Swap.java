/*
 * An instruction node built from one output and a list of inputs, reporting a fixed opcode; its
 * rewrite emits nothing because the values already sit on the operand stack.
 */
package app.collect;

/** The CF lowering's swap: exchanges the two top stack values. */
public class Swap extends AbstractInstruction {
    public Swap(Block out, java.util.List<? extends Block> in) {
        super(out, in);
    }

    @Override
    public int opcode() {
        return 75;
    }

    /** Already on the operand stack. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }
}
