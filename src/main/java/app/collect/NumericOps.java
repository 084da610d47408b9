/*
 * Division instruction for one CfType: it reports the Div operator, is never commutative, and
 * counts as integral unless the type is DOUBLE or FLOAT. The apply methods compute dividend /
 * divisor for each primitive width, and the build methods create the decoded operation class for
 * each type and operand count. applyFunction checks the divisor before handing folding to the
 * superclass.
 */
package app.collect;

import java.util.function.Function;

import bytecode.decode.BinaryOpZ;
import bytecode.decode.TernaryOpZ;
import bytecode.decode.Item;
import bytecode.decode.TernaryOpV;

public class NumericOps extends ArithmeticOps {
    
    public NumericOps(CfType type, Block value, Block value2, Block value3) {
        super(type, value, value2, value3);
    }
    
    @Override
    public final boolean sameAs(AbstractInstruction that) {
        // Only class and type are compared, not the operand blocks.
        return that instanceof NumericOps && ((NumericOps) that).type == this.type;
    }

    @Override
    public final Operators.Operator getOperator() {
        return Operators.Operator.Div;
    }

    @Override
    public final boolean isIntegral() {
        return type != CfType.DOUBLE && type != CfType.FLOAT;
    }

    @Override
    public final boolean isCommutative() {
        return false;
    }

    @Override
    public final Object lookupConstant(PoolEntry value) {
        return null;
    }

    @Override
    public final NumericOps getSelf() {
        return this;
    }

    @Override
    public final int opcode() {
        return 21;
    }

    /**
     * Java integer division truncates toward zero (7 / -2 is -3), throws ArithmeticException for a
     * zero divisor, and returns MIN_VALUE for MIN_VALUE / -1.
     */
    @Override
    public final int applyInt(int intValue, int intValue0) {
        return intValue / intValue0;
    }

    @Override
    public final long applyLong(long longValue, long longValue0) {
        return longValue / longValue0;
    }

    /**
     * Floating division never throws: 1f / 0f is Infinity and 0f / 0f is NaN.
     */
    @Override
    public final float applyFloat(float floatValue, float floatValue0) {
        return floatValue / floatValue0;
    }

    @Override
    public final double applyDouble(double doubleValue, double doubleValue0) {
        return doubleValue / doubleValue0;
    }

    /**
     * Each numeric type maps to a distinct decoded operation class, and the two-operand forms take
     * one register besides the base offset.
     */
    @Override
    public final bytecode.decode.Operation buildDouble2(int baseOffset, int rX) {
        return new bytecode.decode.BinaryOpU(baseOffset, rX);
    }

    @Override
    public final bytecode.decode.Operation buildFloat2(int baseOffset, int rT) {
        return new bytecode.decode.BinaryOpX(baseOffset, rT);
    }
    
    @Override
    public final bytecode.decode.Operation buildInt2(int baseOffset, int rT) {
        return new bytecode.decode.BinaryOpY(baseOffset, rT);
    }

    @Override
    public final bytecode.decode.Operation buildLong2(int baseOffset, int rT) {
        return new BinaryOpZ(baseOffset, rT);
    }

    @Override
    public final bytecode.decode.Operation buildDouble3(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpU(baseOffset, rA, rT);
    }
    
    @Override
    public final bytecode.decode.Operation buildFloat3(int baseOffset, int rA, int rT) {
        return new TernaryOpV(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation buildInt3(int baseOffset, int rA, int rT) {
        return new Item(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation buildLongShift(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpX(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation buildIntShift(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpY(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation buildLong3(int baseOffset, int rA, int rT) {
        return new TernaryOpZ(baseOffset, rA, rT);
    }
    
    /**
     * The value fn returns only decides whether to delegate and is never returned here. A
     * non-constant divisor, or a zero one, yields NoOperand.empty().
     */
    @Override
    public final Operand applyFunction(FlowGraph out, 
      Function<Block, Operand> fn) {
        // The divisor is the second block, and fn maps it to its operand; e.g. a constant 4
        // passes, while a constant 0 or a non-constant operand stops folding.
        Operand result = fn.apply(secondBlock());
        if (result instanceof ConstantOperand && !result.holder().constant().isZero()) {
            // only non-void constants are handed on to the superclass
            return super.applyFunction(out, fn);
        }
        return NoOperand.empty();
    }
    
    
}
