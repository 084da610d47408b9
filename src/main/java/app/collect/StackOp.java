/*
 * Models the nine operand-stack instructions as an enum whose order follows their opcodes, so of
 * and getOpcode convert by subtracting or adding 87; emitInsn writes the bare opcode.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/** An instruction that only moves stack values: pop (87) to swap (95), in the operations' order. */
public final class StackOp extends CfExpr {
    public enum Op {
        /**
         * Reordering these constants breaks both conversions.
         */
        Pop, Pop2, Dup, DupX1, DupX2, Dup2, Dup2X1, Dup2X2, Swap
    }

    public final Op op;

    public StackOp(Op op) {
        this.op = op;
    }

    /** The instruction of the opcode, pop (87) to swap (95). */
    public static StackOp of(int opcode) {
        // Example: 89 gives Dup; an opcode outside 87 to 95 throws ArrayIndexOutOfBoundsException.
        return new StackOp(Op.values()[opcode - 87]);
    }

    @Override
    public final int getOpcode() {
        return 87 + op.ordinal();
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        visitor.visitInsn(getOpcode());
    }
}
