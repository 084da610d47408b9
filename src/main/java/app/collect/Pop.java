/*
 * Wraps the single value it drops, and its rewrite adds nothing to the emitter.
 */
package app.collect;

/** The CF lowering's pop: drops the stack value that nothing reads. */
public class Pop extends AbstractInstruction {
    public Pop(Block value) {
        super(null, value);
    }

    @Override
    public int opcode() {
        return 72;
    }

    /** Already on the operand stack. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }
}
