/*
 * Class-file expression that pushes null: it reports opcode 1 and writes that same opcode through
 * the visitor when emitted.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/** The push of null: aconst_null (1). */
public final class NullInsn extends CfExpr {
    @Override
    public final int getOpcode() {
        return 1;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // Only visitor is used; all the other arguments are ignored.
        visitor.visitInsn(1);
    }
}
