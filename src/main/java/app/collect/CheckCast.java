/*
 * Builds one instruction that writes a type instruction with opcode 187 for its type, after
 * mapping the type through the lens and naming it through the naming config.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * The start of the exception that a failing cast throws: new (187) of the exception's type, which
 * the dup, the constructor call and the athrow after it complete.
 */
public final class CheckCast extends CfExpr {
    public final Tag type;

    public CheckCast(Tag type) {
        this.type = type;
    }

    @Override
    public final int getOpcode() {
        return 187;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // write calls this spelling with both lens and naming non-null. The type is first mapped
        // by updateKey and then turned into a name by tagName.
        visitor.visitTypeInsn(187, naming.tagName(lens.updateKey(type)));
    }
}
