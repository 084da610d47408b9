/*
 * Stores the array type itself, from which emitInsn derives the element type that anewarray needs.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;
import analysis.resolve.Tag;

/** The creation of an array of the type, its length on the stack: anewarray (189) of its element type. */
public final class NewArrayInsn extends CfExpr {
    public final Tag type;

    public NewArrayInsn(Tag type) {
        this.type = type;
    }

    @Override
    public final int getOpcode() {
        return 189;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // The element type is rewritten by lens before naming gives its name, so the instruction
        // refers to the type under its new name; the other arguments are not used.
        visitor.visitTypeInsn(189, naming.tagName(lens.updateKey(type.getComponentType(factory))));
    }
}
