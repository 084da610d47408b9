/*
 * A putfield instruction with one or two descriptor operands; withDescriptor makes a one-operand
 * copy for another field and drops any second operand.
 */
package app.collect;

import analysis.resolve.Descriptor2;

public final class PutFieldInsn extends JumpInstruction2 {
    public PutFieldInsn(Descriptor2 leftOperand) {
        // 181 is the JVM putfield opcode.
        super(181, leftOperand);
    }

    public PutFieldInsn(Descriptor2 leftOperand, Descriptor2 rightOperand) {
        super(181, leftOperand, rightOperand);
    }

    @Override
    public final JumpInstruction2 withDescriptor(Descriptor2 field) {
        return new PutFieldInsn(field);
    }
}
