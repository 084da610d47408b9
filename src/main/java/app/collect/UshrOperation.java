/*
 * Describes the unsigned right shift as a BinaryOperation. applyInt and applyLong fold constant
 * operands, and the build methods make the instruction for each register form: three-register,
 * two-register or literal distance.
 */
package app.collect;

import bytecode.decode.Insn;

/** The logical right shift of an int or a long; the distance is an int, of which the low 5 or 6 bits count. */
public final class UshrOperation extends BinaryOperation {
    public UshrOperation(CfType type, Block dest, Block value, Block distance) {
        super(type, dest, value, distance);
    }

    @Override
    public int opcode() {
        return 69;
    }

    @Override
    public LogicalOp getType() {
        return LogicalOp.USHR;
    }

    @Override
    public int applyInt(int left, int right) {
        // Java's >>> uses only the low 5 bits of an int distance, so 4 >>> 33 shifts by 1 and
        // gives 2, and -8 >>> 1 gives 2147483644.
        return left >>> right;
    }

    @Override
    public long applyLong(long left, long right) {
        // For longs the low 6 bits count, so 4L >>> 65 also gives 2.
        return left >>> right;
    }

    /** Only the lit8 form exists for shifts. */
    @Override
    public boolean isSlotNumeric(Block operand) {
        // A constant distance qualifies for the literal form only when the superclass accepts it
        // and the constant also reports isShifted.
        return super.isSlotNumeric(operand) && operand.operand().constant().isShifted();
    }

    @Override
    public Insn buildInt3(int dest, int left, int right) {
        return new bytecode.decode.Op154(dest, left, right);
    }

    @Override
    public Insn buildLong3(int dest, int left, int right) {
        return new bytecode.decode.Rule(dest, left, right);
    }

    @Override
    public Insn buildInt2(int dest, int source) {
        return new bytecode.decode.Descriptor2(dest, source);
    }

    @Override
    public Insn buildLong2(int dest, int source) {
        return new bytecode.decode.Op197(dest, source);
    }

    @Override
    public Insn buildIntShift(int dest, int left, int distance) {
        return new bytecode.decode.Op226(dest, left, distance);
    }

    /** Never reached: isSlotNumeric leaves only distances that lit8 holds. */
    @Override
    public Insn buildLongShift(int dest, int left, int distance) {
        throw new ValidationException("a shift has no lit16 form");
    }
}
