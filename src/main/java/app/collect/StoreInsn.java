/*
 * Emits a store to a local variable: the opcode comes from the category, and emitInsn hands it to
 * the visitor together with the local's index.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/** The store of the value on top of the stack into a local: istore (54) to astore (58) by its category. */
public final class StoreInsn extends CfExpr {
    public final Category category;
    public final int index;

    public StoreInsn(Category category, int index) {
        this.category = category;
        this.index = index;
    }

    /** Category's order is OBJECT, INT, FLOAT, LONG, DOUBLE. */
    @Override
    public final int getOpcode() {
        // OBJECT gives astore (58), INT istore (54), FLOAT fstore (56), LONG lstore (55) and
        // DOUBLE dstore (57); reordering Category breaks this table.
        return new int[] {58, 54, 56, 55, 57}[category.ordinal()];
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        visitor.visitVarOperand(getOpcode(), index);
    }
}
