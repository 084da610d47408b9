/*
 * A checkcast instruction that carries its target Tag; when emitted, it writes one type
 * instruction to the visitor.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/** The cast of the reference on top of the stack to a type: checkcast (192). */
public final class Branch extends CfExpr {
    public final Tag type;

    public Branch(Tag type) {
        this.type = type;
    }

    @Override
    public final int getOpcode() {
        return 192;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // The type goes through lens.updateKey before naming, so the emitted name is that of the
        // rewritten type.
        visitor.visitTypeInsn(192, naming.tagName(lens.updateKey(type)));
    }
}
