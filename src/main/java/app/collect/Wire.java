/*
 * A store instruction built from a source and a target block; toString shows its out value left of
 * the store and operand 0 right of it, and rewrite emits nothing.
 */
package app.collect;

/** The CF lowering's store: takes the stack value source into the local of the value target. */
public class Wire extends AbstractInstruction {
    public Wire(Block source, Block target) {
        super(target, source);
    }

    @Override
    public int opcode() {
        return 71;
    }

    /** Already lowered. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }

    @Override
    public String toString() {
        return outValue + " <- store " + operands.get(0);
    }
}
