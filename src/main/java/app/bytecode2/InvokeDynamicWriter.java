/*
 * Emits an invokedynamic from its operand words, read in fixed order. The call-site name and
 * descriptor come first, then the bootstrap's owner, name and descriptor as a static,
 * non-interface handle. Every word left is parsed by ConstantParser as a bootstrap argument.
 */
package app.bytecode2;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;

import emit.OpcodeEmitter;
import operand.OperandReader;

/**
 * Reads "name descriptor bootstrapOwner bootstrapName bootstrapDescriptor argument..." and emits
 * an invokedynamic whose bootstrap method is static; the arguments are ldc-style constants.
 */
public class InvokeDynamicWriter {
    public static void write(OpcodeEmitter emitter, OperandReader operands) {
        String name = operands.readString();
        String descriptor = operands.readString();
        Handle bootstrap = new Handle(Opcodes.H_INVOKESTATIC, operands.readString(), operands.readString(),
                operands.readString(), false);
        List<Object> arguments = new ArrayList<>();
        while (operands.hasNext()) {
            arguments.add(ConstantParser.parse(operands.readString()));
        }
        emitter.emitInvokeDynamic(name, descriptor, bootstrap, arguments.toArray());
    }
}
