/*
 * Supplies the arithmetic right shift's constant folding and instruction builders to
 * BinaryOperation. applyInt and applyLong compute folded values. The build methods choose an
 * encoding for the three-register, two-register and constant-distance forms. Because isSlotNumeric
 * admits a constant distance only when isShifted holds, the wider constant form is left
 * unsupported and throws.
 */
package app.collect;

import bytecode.decode.Insn;

/** The arithmetic right shift of an int or a long; the distance is an int, of which the low 5 or 6 bits count. */
public final class ShrOperation extends BinaryOperation {
    public ShrOperation(CfType type, Block dest, Block value, Block distance) {
        super(type, dest, value, distance);
    }

    @Override
    public int opcode() {
        return 58;
    }

    @Override
    public LogicalOp getType() {
        return LogicalOp.SHR;
    }

    @Override
    public int applyInt(int left, int right) {
        // Sign bits fill in from the left, and only the low 5 bits of right count: -8 >> 1 is -4,
        // and 1 >> 32 is 1.
        return left >> right;
    }

    @Override
    public long applyLong(long left, long right) {
        // For a long the low 6 bits count: -16L >> 66 is -4.
        return left >> right;
    }

    /** Only the lit8 form exists for shifts. */
    @Override
    public boolean isSlotNumeric(Block operand) {
        // Narrows the base test, so a constant distance qualifies only when isShifted also holds
        // for it.
        return super.isSlotNumeric(operand) && operand.operand().constant().isShifted();
    }

    @Override
    public Insn buildInt3(int dest, int left, int right) {
        return new bytecode.decode.Op153(dest, left, right);
    }

    @Override
    public Insn buildLong3(int dest, int left, int right) {
        return new bytecode.decode.Op164(dest, left, right);
    }

    @Override
    public Insn buildInt2(int dest, int source) {
        return new bytecode.decode.Op185(dest, source);
    }

    @Override
    public Insn buildLong2(int dest, int source) {
        return new bytecode.decode.Op196(dest, source);
    }

    @Override
    public Insn buildIntShift(int dest, int left, int distance) {
        return new bytecode.decode.Op225(dest, left, distance);
    }

    /** Never reached: isSlotNumeric leaves only distances that lit8 holds. */
    @Override
    public Insn buildLongShift(int dest, int left, int distance) {
        throw new ValidationException("a shift has no lit16 form");
    }
}
