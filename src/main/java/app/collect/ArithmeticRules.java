/*
 * Supplies the multiplication operator for an arithmetic instruction over a given type. It
 * computes products for int, long, float and double operands and builds the decoded instruction
 * forms for each width. The three-operand builders move the operand that equals the destination to
 * the front, which is valid because multiplication is commutative, as isCommutative reports.
 */
package app.collect;

import bytecode.decode.BinaryIntOp;
import bytecode.decode.DecodedInsn;
import bytecode.decode.IntBinaryOp;
import bytecode.decode.IntPair;
import bytecode.decode.IntSelectOp;
import bytecode.decode.IntTernary;
import bytecode.decode.PairOp;
import bytecode.decode.RangeOp;
import bytecode.decode.SelectOp;
import bytecode.decode.SwappedOp;
import bytecode.decode.TernaryOp;

public final class ArithmeticRules extends ArithmeticOps {
    public ArithmeticRules(CfType type, Block target, Block left, Block right) {
        super(type, target, left, right);
    }

    @Override
    public final Object lookupConstant(PoolEntry entry) {
        // Returns null for every pool entry, so no constant is resolved through this rule set.
        return null;
    }

    @Override
    public final boolean isCommutative() {
        return true;
    }

    @Override
    public final DecodedInsn buildLong2(int size, int snd) {
        return new PairOp(size, snd);
    }

    @Override
    public final DecodedInsn buildLongShift(int op, int lhs, int rhs) {
        return new TernaryOp(op, lhs, rhs);
    }

    @Override
    public final DecodedInsn buildInt2(int left, int right) {
        return new IntPair(left, right);
    }

    // Operands are swapped when the destination equals the second operand.
    @Override
    public final DecodedInsn buildInt3(int dest, int left, int right) {
        final IntTernary instruction;
        // Example: buildInt3(3, 7, 3) sees dest equal to right and builds IntTernary(3, 3, 7),
        // putting the destination register first; buildInt3(3, 7, 9) keeps the order IntTernary(3,
        // 7, 9).
        if (dest == right) {
            instruction = new IntTernary(dest, right, left);
        } else {
            instruction = new IntTernary(dest, left, right);
        }

        return instruction;
    }

    @Override
    public final DecodedInsn buildLong3(int dest, int left, int right) {
        final SelectOp instruction;
        // Same reordering as buildInt3, for the long form built as a SelectOp.
        if (dest == right) {
            instruction = new SelectOp(dest, right, left);
        } else {
            instruction = new SelectOp(dest, left, right);
        }

        return instruction;
    }

    @Override
    public final DecodedInsn buildFloat3(int dest, int left, int right) {
        final RangeOp instruction;
        // Same reordering, for the float form built as a RangeOp.
        if (dest == right) {
            instruction = new RangeOp(dest, right, left);
        } else {
            instruction = new RangeOp(dest, left, right);
        }

        return instruction;
    }

    @Override
    public final DecodedInsn buildDouble3(int dest, int left, int right) {
        final SwappedOp instruction;
        // Same reordering, for the double form built as a SwappedOp.
        if (dest == right) {
            instruction = new SwappedOp(dest, right, left);
        } else {
            instruction = new SwappedOp(dest, left, right);
        }

        return instruction;
    }

    @Override
    public final DecodedInsn buildIntShift(int dest, int left, int right) {
        // Unlike the three-operand builders, this one never reorders its operands.
        return new IntSelectOp(dest, left, right);
    }

    @Override
    public final DecodedInsn buildFloat2(int left, int right) {
        return new BinaryIntOp(left, right);
    }

    @Override
    public final DecodedInsn buildDouble2(int left, int right) {
        return new IntBinaryOp(left, right);
    }

    @Override
    public final int applyInt(int a, int b) {
        // Java int multiplication wraps on overflow, so 65536 * 65536 yields 0.
        return a * b;
    }

    @Override
    public final long applyLong(long a, long b) {
        return a * b;
    }

    @Override
    public final float applyFloat(float a, float b) {
        // Float and double products follow IEEE 754 rules, so infinity times zero gives NaN.
        return a * b;
    }

    @Override
    public final double applyDouble(double a, double b) {
        return a * b;
    }

    @Override
    public final int opcode() {
        return 45;
    }

    @Override
    public final boolean sameAs(AbstractInstruction other) {
        // getClass throws NullPointerException when other is null, so a null argument fails here
        // instead of returning false. A match also needs the same type object, compared by
        // reference.
        other.getClass();
        return other instanceof ArithmeticRules && other.getRules().type == this.type;
    }

    @Override
    public final Operators.Operator getOperator() {
        return Operators.Operator.Mul;
    }

    @Override
    public final ArithmeticRules getRules() {
        // Returns this object, which lets sameAs read the other instance's type through getRules.
        return this;
    }
}
