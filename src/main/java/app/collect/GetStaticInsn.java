/*
 * A static-field-read jump instruction fixed to the getstatic opcode; withDescriptor makes a copy
 * that names another field.
 */
package app.collect;

import analysis.resolve.Descriptor2;

public final class GetStaticInsn extends JumpInstruction2 {
    public GetStaticInsn(Descriptor2 leftOperand) {
        // 178 is the JVM getstatic opcode.
        super(178, leftOperand);
    }

    public GetStaticInsn(Descriptor2 leftOperand, Descriptor2 rightOperand) {
        super(178, leftOperand, rightOperand);
    }

    @Override
    public final JumpInstruction2 withDescriptor(Descriptor2 field) {
        // Only the one-operand constructor is used here, so a second operand is not carried over.
        return new GetStaticInsn(field);
    }
}
