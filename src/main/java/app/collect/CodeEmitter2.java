package app.collect;

import analysis.resolve.Descriptor2;

/**
 * Builds a method's register code from its class-file instructions: each call adds the register
 * instructions for one class-file instruction, on the registers given.
 */
public interface CodeEmitter2 {
    /** A move of an argument's register into its local's register. */
    void emitRange(int opcode, int source, int target);

    void emitShiftLeft(CfType type, int dest, int left, int right);

    void emitShiftRight(CfType type, int dest, int left, int right);

    void emitUnsignedShiftRight(CfType type, int dest, int left, int right);

    void emitAnd(CfType type, int dest, int left, int right);

    void emitOr(CfType type, int dest, int left, int right);

    void emitXor(CfType type, int dest, int left, int right);

    /** A return of nothing. */
    void recordDefault();

    /** A throw of the value in the register. */
    void emit(int register);

    void emitLoad(int dest, Descriptor2 field);

    void emitPair(int dest, int object, Descriptor2 field);

    void emitMixed(int value, int object, Descriptor2 field);

    void emitStore(int value, Descriptor2 field);

    /** An add of a constant to a register (iinc). */
    void emitConstant(CfType type, int dest, int source, int increment);

    /** A negation of the value in the register. */
    void emitEntry(CfType type, int dest, int source);
}
