/*
 * Defines one callback per JVM operand format, so an instruction is emitted through the method
 * that matches its operands. The iinc, constant, multi-array and invokedynamic callbacks take no
 * opcode argument, because each of those formats belongs to a fixed instruction.
 */
package emit;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Label;

/**
 * Receives the instructions of a method, one call per instruction, by operand format.
 */
public interface OpcodeEmitter {
    void emit(int opcode);

    void emitVar(int opcode, int slot);

    void emitField(int opcode, String owner, String name, String descriptor);

    void emitJump(int opcode, Label label);

    /** ldc of an Integer, Long, Float, Double, String or asm Type. */
    void emitConstant(Object constant);

    void emitInt(int opcode, int operand);

    void emitIinc(int slot, int increment);

    void emitMethod(int opcode, String owner, String name, String descriptor, boolean isInterface);

    void emitType(int opcode, String type);

    void emitMultiArray(String descriptor, int dimensions);

    /**
     * labels holds one target per value from min to max inclusive, so there are max - min + 1 of
     * them.
     */
    void emitTableSwitch(int min, int max, Label defaultLabel, Label... labels);

    /**
     * keys and labels are parallel: keys[i] jumps to labels[i].
     */
    void emitLookupSwitch(Label defaultLabel, int[] keys, Label[] labels);

    void emitInvokeDynamic(String name, String descriptor, Handle bootstrap, Object... arguments);
}
