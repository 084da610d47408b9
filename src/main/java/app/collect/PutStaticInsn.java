/*
 * An instruction built with opcode 179 and one or two descriptors. emitCode emits only the left
 * operand.
 */
package app.collect;

import java.util.ListIterator;

import analysis.resolve.Descriptor2;
import analysis.Emitter;

public final class PutStaticInsn extends JumpInstruction2 {
    public PutStaticInsn(Descriptor2 leftOperand) {
        super(179, leftOperand);
    }

    public PutStaticInsn(Descriptor2 leftOperand, Descriptor2 rightOperand) {
        super(179, leftOperand, rightOperand);
    }

    @Override
    public final void emitCode(Emitter emitter, ListIterator iterator) {
        emitter.emit(this.getLeftOperand());
    }

    @Override
    public final JumpInstruction2 withDescriptor(Descriptor2 label) {
        // The copy takes only the given descriptor, and no right operand is carried over.
        return new PutStaticInsn(label);
    }
}
