/*
 * A class-file instruction that stores into an array, with its opcode taken from a fixed table by
 * element kind; emitting passes that single opcode to the visitor and uses none of the other
 * context.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The store of a value into an array element: iastore (79) to sastore (86), chosen by the
 * element's kind in Token2's order (OBJECT gives aastore, 83).
 */
public final class ArrayStoreInsn extends CfExpr {
    private static final int[] OPCODES = {83, 84, 85, 86, 79, 81, 80, 82};

    public final Token2 kind;

    public ArrayStoreInsn(Token2 kind) {
        this.kind = kind;
    }

    @Override
    public final int getOpcode() {
        // A kind that fails isValid throws ValidationException before the table is indexed.
        if (!kind.isValid()) {
            throw new ValidationException("Unexpected type " + kind);
        }
        // The table is indexed by the kind's ordinal, so reordering Token2 changes which opcode
        // each kind gets.
        return OPCODES[kind.ordinal()];
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        visitor.visitInsn(getOpcode());
    }
}
