/*
 * Picks the smallest JVM instruction form for an int constant and writes it to the visitor.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The push of an int constant: iconst_m1 to iconst_5 (2 to 8), bipush (16), sipush (17) or, for a
 * larger value, ldc (18).
 */
public final class IntConstInsn extends CfExpr {
    public final int value;
    public final Category category;

    public IntConstInsn(int value, Category category) {
        this.value = value;
        this.category = category;
    }

    @Override
    public final int getOpcode() {
        if (value >= -1 && value <= 5) {
            return 3 + value;
        }
        // A value outside -1..5 takes bipush when a cast to byte keeps it, else sipush when a cast
        // to short does: 100 gives 16, 200 gives 17 and 70000 gives 18.
        return value == (byte) value ? 16 : value == (short) value ? 17 : 18;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        int opcode = getOpcode();
        // The iconst forms carry the value in the opcode itself, bipush and sipush take it as an
        // operand, and ldc loads it from the constant pool.
        if (opcode < 16) {
            visitor.visitInsn(opcode);
        } else if (opcode < 18) {
            visitor.visitIntInsn(opcode, value);
        } else {
            visitor.visitLdc(value);
        }
    }
}
