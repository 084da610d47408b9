/*
 * A field-read jump instruction fixed to the getfield opcode; withDescriptor makes a copy that
 * names another field.
 */
package app.collect;

import analysis.resolve.Descriptor2;

public final class GetFieldInsn extends JumpInstruction2 {
    public GetFieldInsn(Descriptor2 leftOperand) {
        // 180 is the JVM getfield opcode.
        super(180, leftOperand);
    }

    public GetFieldInsn(Descriptor2 leftOperand, Descriptor2 rightOperand) {
        super(180, leftOperand, rightOperand);
    }

    @Override
    public final JumpInstruction2 withDescriptor(Descriptor2 field) {
        // Only the one-operand constructor is used here, so a second operand is not carried over.
        return new GetFieldInsn(field);
    }
}
