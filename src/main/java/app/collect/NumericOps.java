package app.collect;

import java.util.function.Function;

import bytecode.decode.BinaryOpZ;
import bytecode.decode.TernaryOpZ;
import bytecode.decode.Item;
import bytecode.decode.TernaryOpV;

/**
 * The division operator for a numeric CfType. Operand order matters, so it is not commutative.
 */
public class NumericOps extends ArithmeticOps {
    
    public NumericOps(CfType type, Block value, Block value2, Block value3) {
        super(type, value, value2, value3);
    }
    
    @Override
    public final boolean sameNumericType(Instruction2 that) {
        // Matches only another NumericOps whose type is the same object as this one's.
        return that instanceof NumericOps && that.getSelf().type == this.type;
    }

    @Override
    public final Operator.OpKind getOpKind() {
        return Operator.OpKind.Div;
    }

    @Override
    public final boolean isIntegral() {
        // Every type other than DOUBLE and FLOAT counts as integral.
        return type != CfType.DOUBLE && type != CfType.FLOAT;
    }

    @Override
    public final boolean isCommutative() {
        return false;
    }

    @Override
    public final Object getDefaultValue(LocalVar value) {
        return null;
    }

    @Override
    public final NumericOps getSelf() {
        return this;
    }

    @Override
    public final int opCode() {
        return 21;
    }

    @Override
    public final int divideInt(int intValue, int intValue0) {
        return intValue / intValue0;
    }

    @Override
    public final long divideLong(long longValue, long longValue0) {
        return longValue / longValue0;
    }

    @Override
    public final float divideFloat(float floatValue, float floatValue0) {
        return floatValue / floatValue0;
    }

    @Override
    public final double divideDouble(double doubleValue, double doubleValue0) {
        return doubleValue / doubleValue0;
    }

    @Override
    public final bytecode.decode.Operation newBinaryOpU(int baseOffset, int rX) {
        return new bytecode.decode.BinaryOpU(baseOffset, rX);
    }

    @Override
    public final bytecode.decode.Operation newBinaryOpX(int baseOffset, int rT) {
        return new bytecode.decode.BinaryOpX(baseOffset, rT);
    }
    
    @Override
    public final bytecode.decode.Operation newBinaryOpY(int baseOffset, int rT) {
        return new bytecode.decode.BinaryOpY(baseOffset, rT);
    }

    @Override
    public final bytecode.decode.Operation newBinaryOpZ(int baseOffset, int rT) {
        return new BinaryOpZ(baseOffset, rT);
    }

    @Override
    public final bytecode.decode.Operation newTernaryOpU(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpU(baseOffset, rA, rT);
    }
    
    @Override
    public final bytecode.decode.Operation newTernaryOpV(int baseOffset, int rA, int rT) {
        return new TernaryOpV(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation newTernaryOpW(int baseOffset, int rA, int rT) {
        return new Item(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation newTernaryOpX(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpX(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation newTernaryOpY(int baseOffset, int rA, int rT) {
        return new bytecode.decode.TernaryOpY(baseOffset, rA, rT);
    }

    @Override
    public final bytecode.decode.Operation newTernaryOpZ(int baseOffset, int rA, int rT) {
        return new TernaryOpZ(baseOffset, rA, rT);
    }
    
    /**
     * The value fn returns only decides whether to delegate and is never returned here. A
     * non-constant result, or one whose source target is void, yields Operands.none().
     */
    @Override
    public final Operand applyFunction(Body out, 
      Function<Operand, Operand> fn) {
        Operand result = fn.apply(currentOperand());
        if (result instanceof ConstantOperand && !result.source().target().isVoid()) {
            // only non-void constants are handed on to the superclass
            return super.applyFunction(out, fn);
        }
        return Operands.none();
    }
    
    
}
