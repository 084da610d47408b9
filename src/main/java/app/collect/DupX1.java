/*
 * IR node for dup_x1 with opcode 74; like Dup, its rewrite emits nothing for the emitter.
 */
package app.collect;

/** The CF lowering's dup_x1: copies the top stack value below the one under it. */
public class DupX1 extends AbstractInstruction {
    public DupX1(Block out, java.util.List<? extends Block> in) {
        super(out, in);
    }

    @Override
    public int opcode() {
        return 74;
    }

    /** Already on the operand stack. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }
}
