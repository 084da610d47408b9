/*
 * A class constant in the instruction IR. getKey exposes its type so cached entries can be found
 * by it. emitInsn writes it as an ldc of the class's current name.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/** A class constant: ldc (18) of a type. */
public final class ClassExpr extends CfExpr {
    public final Tag type;

    public ClassExpr(Tag type) {
        this.type = type;
    }

    /** The type, by which its cached entries are found. */
    public final Tag getKey() {
        return type;
    }

    @Override
    public final ClassExpr toClassExpr() {
        return this;
    }

    @Override
    public final int getOpcode() {
        return 18;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // The type is first mapped through lens.updateKey and then named by the config's tagName.
        // ASM's Type.getObjectType turns that internal name into the class constant that visitLdc
        // emits.
        visitor.visitLdc(org.objectweb.asm.Type.getObjectType(naming.tagName(lens.updateKey(type))));
    }
}
