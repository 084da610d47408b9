/*
 * Maps a comparison operator and an operand category to one JVM jump opcode and hands it, with the
 * target label, to the visitor. The other parameters of emitInsn are not used.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * A jump that compares the value on top of the stack with zero (an int) or null (a reference):
 * ifeq (153) to ifle (158) in the operators' order, ifnull (198) and ifnonnull (199).
 */
public final class CompareJump extends CfExpr {
    public final Comparison.Op op;
    public final Category category;
    public final Label target;

    public CompareJump(Comparison.Op op, Category category, Label target) {
        this.op = op;
        this.category = category;
        this.target = target;
    }

    @Override
    public final int getOpcode() {
        if (category == Category.INT) {
            // Op's declaration order matches the opcode order ifeq..ifle, so the ordinal is added
            // to 153; LT (ordinal 2) gives 155.
            return 153 + op.ordinal();
        }
        // References can only be tested for equality with null, so EQ gives ifnull, NE gives
        // ifnonnull, and any ordered comparison of a reference fails below.
        if (category == Category.OBJECT && (op == Comparison.Op.EQ || op == Comparison.Op.NE)) {
            return op == Comparison.Op.EQ ? 198 : 199;
        }
        throw new ValidationException("Unexpected comparison " + op + " of " + category + " with zero");
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // getOpcode runs here, so an invalid comparison throws ValidationException when the code
        // is written, not when the jump is built.
        visitor.visitJumpInsn(getOpcode(), target);
    }
}
