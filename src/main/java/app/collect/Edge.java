/*
 * IR node with opcode 70 and a single operand, the local; its rewrite emits nothing.
 */
package app.collect;

/** The CF lowering's load: puts the value of a local on the operand stack, as the stack value out. */
public class Edge extends AbstractInstruction {
    public Edge(Block out, Block value) {
        super(out, value);
    }

    @Override
    public int opcode() {
        return 70;
    }

    /** Already lowered. */
    @Override
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
    }

    @Override
    public String toString() {
        // Prints as "<out> <- load <local>", using the blocks' own toString.
        return outValue + " <- load " + operands.get(0);
    }
}
