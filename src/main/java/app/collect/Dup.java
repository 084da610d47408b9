/*
 * IR node for dup with opcode 73; its rewrite emits nothing and leaves the node as it is.
 */
package app.collect;

/** The CF lowering's dup: copies the top stack value. */
public class Dup extends AbstractInstruction {
    public Dup(Block out, java.util.List<? extends Block> in) {
        super(out, in);
    }

    @Override
    public int opcode() {
        return 73;
    }

    /** Already on the operand stack. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }
}
