/*
 * Checks two things an arithmetic node does on its own: fold, which, given a lookup from operand
 * values to known constants, yields a ConstantOperand or NoOperand.empty(), and compute, which,
 * given registers for its out value and two operands, emits the dex instruction chosen for them.
 * The FlowGraph field only supplies fresh values; no blocks are built.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.function.Function;

import org.junit.Test;

import bytecode.decode.Format12x;
import bytecode.decode.Format22b;
import bytecode.decode.Format22s;
import bytecode.decode.Format23x;
import bytecode.decode.Insn;
import bytecode.decode.Instruction;

/** Constant folding and the choice of dex form of the int and long operations. */
public class OperationsTest {
    final FlowGraph body = new FlowGraph(null);
    /**
     * A value defined by a constant resolves to that constant; any other resolves to
     * NoOperand.empty(), which fold reads as unknown.
     */
    final Function<Block, Operand> known =
            v -> v.isConstant() ? new ConstantOperand(v.operand().constant()) : NoOperand.empty();

    Block constant(Specs kind, long value) {
        // Returns the out value, so callers pass an operand that known resolves as constant.
        return new NumericConstant(body.emit(kind, kind), value).outValue;
    }

    Block value(Specs kind) {
        return body.emit(kind, kind);
    }

    long folded(AbstractInstruction operation) {
        // The cast makes a node that does not fold fail with a ClassCastException rather than
        // return a wrong number.
        return ((ConstantOperand) operation.fold(body, known)).constant.value;
    }

    @Test
    public void foldsConstantOperands() {
        Block twelve = constant(Specs.INT, 12);
        // 12 & 10 is 1100 & 1010 in binary, which gives 1000, or 8; each node takes its out value
        // first, then left and right.
        assertEquals(8, folded(new AndNode(CfType.INT, value(Specs.INT), twelve, constant(Specs.INT, 10))));
        assertEquals(0x0f00_0000_0000L, folded(new AndNode(CfType.LONG, value(Specs.LONG),
                constant(Specs.LONG, 0xff00_0000_0000L), constant(Specs.LONG, 0x0fff_0000_0000L))));
        // the distance of a long shift is an int, of which 6 bits count
        assertEquals(1L << 40, folded(new ShlOperation(CfType.LONG, value(Specs.LONG), constant(Specs.LONG, 1),
                constant(Specs.INT, 40 + 64))));
        // -1 >>> 28 keeps the top four one bits as 15, where a signed shift would give -1.
        assertEquals(-1 >>> 28, folded(new UshrOperation(CfType.INT, value(Specs.INT), constant(Specs.INT, -1),
                constant(Specs.INT, 28))));
        // 65536 * 65536 is 2^32, which wraps to 0 in 32 bits.
        assertEquals(0, folded(new ArithmeticRules(CfType.INT, value(Specs.INT), constant(Specs.INT, 65536),
                constant(Specs.INT, 65536))));
        // -7 / 2 truncates toward zero to -3, not -4.
        assertEquals(-3, folded(new NumericOps(CfType.INT, value(Specs.INT), constant(Specs.INT, -7),
                constant(Specs.INT, 2))));
        // Double operands and results travel as raw long bits: 1.0 / -4.0 folds to the bits of
        // -0.25.
        assertEquals(Double.doubleToRawLongBits(-0.25), folded(new NumericOps(CfType.DOUBLE, value(Specs.DOUBLE),
                constant(Specs.DOUBLE, Double.doubleToRawLongBits(1.0)), constant(Specs.DOUBLE, Double.doubleToRawLongBits(-4.0)))));
        // a division by zero is left to throw at run time, and an unknown operand leaves the rest
        assertSame(NoOperand.empty(), new NumericOps(CfType.INT, value(Specs.INT), twelve, constant(Specs.INT, 0)).fold(body, known));
        assertSame(NoOperand.empty(), new NumericOps(CfType.LONG, value(Specs.LONG), constant(Specs.LONG, 1),
                constant(Specs.LONG, 0)).fold(body, known));
        // One operand that known cannot resolve leaves the node unfolded, even with the constant
        // 12 on the other side.
        assertSame(NoOperand.empty(), new AndNode(CfType.INT, value(Specs.INT), twelve, value(Specs.INT)).fold(body, known));
    }

    /** The dex form that the operation gives on the registers, as opcode and registers or literal. */
    int[] form(AbstractOperation operation, int dest, int left, int right) {
        // The right operand gets a register even when it is a constant; that register shows in the
        // emitted form only when the constant stays in it.
        Allocator registers = new Allocator().assign(operation.outValue, dest).assign(operation.firstBlock(), left)
                .assign(operation.secondBlock(), right);
        ComplexOp dex = new ComplexOp(registers);
        operation.compute(dex);
        // Only the first emitted instruction is read; 12x carries two registers, 23x three, and
        // 22b and 22s two registers with the literal in c.
        Insn insn = dex.emitted.get(0);
        int opcode = ((Instruction) insn).opcode;
        if (insn instanceof Format12x) {
            return new int[] {opcode, ((Format12x) insn).a, ((Format12x) insn).b};
        } else if (insn instanceof Format23x) {
            return new int[] {opcode, ((Format23x) insn).a, ((Format23x) insn).b, ((Format23x) insn).c};
        } else if (insn instanceof Format22b) {
            return new int[] {opcode, ((Format22b) insn).a, ((Format22b) insn).b, ((Format22b) insn).c};
        }
        return new int[] {opcode, ((Format22s) insn).a, ((Format22s) insn).b, ((Format22s) insn).c};
    }

    @Test
    public void picksTheDexForm() {
        // and-int/2addr when the destination is the left register, or, and commutes, the right one
        assertArrayEquals(new int[] {0xb5, 1, 2}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 1, 1, 2));
        assertArrayEquals(new int[] {0xb5, 2, 1}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 2, 1, 2));
        assertArrayEquals(new int[] {0xc0, 4, 6}, form(new AndNode(CfType.LONG, value(Specs.LONG), value(Specs.LONG), value(Specs.LONG)), 4, 4, 6));
        // registers past 15 take the three-register form
        assertArrayEquals(new int[] {0x95, 16, 16, 2}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 16, 16, 2));
        // Destination 3 matches neither operand, so even low registers need the three-register
        // form.
        assertArrayEquals(new int[] {0x95, 3, 1, 2}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 3, 1, 2));
        // a constant right operand: lit8 when it fits 8 bits, else lit16
        assertArrayEquals(new int[] {0xdd, 3, 1, -7}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, -7)), 3, 1, 9));
        // 300 lies outside the signed 8-bit range of -128 to 127, so the 16-bit literal form
        // carries it.
        assertArrayEquals(new int[] {0xd5, 3, 1, 300}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 300)), 3, 1, 9));
        // a constant past 16 bits stays in its register
        assertArrayEquals(new int[] {0x95, 3, 1, 9}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 70000)), 3, 1, 9));
        // a shift has only the lit8 form
        assertArrayEquals(new int[] {0x98, 3, 1, 9}, form(new ShlOperation(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 300)), 3, 1, 9));
        // division does not commute: no two-address form into the right register
        assertArrayEquals(new int[] {0x93, 2, 1, 2}, form(new NumericOps(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 2, 1, 2));
        // Division into its left register keeps the two-address form.
        assertArrayEquals(new int[] {0xbe, 2, 4}, form(new NumericOps(CfType.LONG, value(Specs.LONG), value(Specs.LONG), value(Specs.LONG)), 2, 2, 4));
        // 5 fits in 8 bits, so the 8-bit literal form applies.
        assertArrayEquals(new int[] {0xdb, 3, 1, 5}, form(new NumericOps(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 5)), 3, 1, 9));
        // lit16 has 4-bit registers: past v15 a constant that lit8 cannot hold stays in its register
        assertArrayEquals(new int[] {0xdb, 20, 21, 5}, form(new NumericOps(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 5)), 20, 21, 9));
        // 300 needs the 16-bit literal form, whose 4-bit registers cannot name v20, so the
        // three-register form reads the constant from v9; a left register of v21 does the same.
        assertArrayEquals(new int[] {0x93, 20, 1, 9}, form(new NumericOps(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 300)), 20, 1, 9));
        assertArrayEquals(new int[] {0x93, 3, 21, 9}, form(new NumericOps(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 300)), 3, 21, 9));
        assertArrayEquals(new int[] {0x95, 20, 21, 9}, form(new AndNode(CfType.INT, value(Specs.INT), value(Specs.INT), constant(Specs.INT, 300)), 20, 21, 9));
        // mul-int on registers past 15 puts the destination register first when it is the right one
        assertArrayEquals(new int[] {0x92, 20, 20, 21}, form(new ArithmeticRules(CfType.INT, value(Specs.INT), value(Specs.INT), value(Specs.INT)), 20, 21, 20));
        // Float multiplication takes the two-address form too when the destination is the left
        // register.
        assertArrayEquals(new int[] {0xc8, 1, 2}, form(new ArithmeticRules(CfType.FLOAT, value(Specs.FLOAT), value(Specs.FLOAT), value(Specs.FLOAT)), 1, 1, 2));
    }
}
