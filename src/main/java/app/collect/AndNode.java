/*
 * Bitwise AND node in the binary-operation hierarchy. It folds int and long constants with &,
 * reports itself as commutative and as LogicalOp.AND, and maps each operand form (three-operand,
 * two-operand and shift) to a matching instruction object from the decode package. Symbol
 * collection walks both operands.
 */
package app.collect;

import java.util.Set;

import bytecode.decode.Insn;
import bytecode.decode.Int2;
import bytecode.decode.Int3;
import bytecode.decode.IntShift;
import bytecode.decode.Long2;
import bytecode.decode.Long3;
import bytecode.decode.LongShift;

public final class AndNode extends BinaryOperation {
   public AndNode(CfType type, Block dst, Block a, Block b) {
      super(type, dst, a, b);
   }

   @Override
   public final boolean collectSymbols(Set result) {
      // The && short-circuits, so when the left operand's collection returns false the right
      // operand is never visited.
      return left().collectSymbols(result) && right().collectSymbols(result);
   }

   @Override
   public final boolean sameAs(AbstractInstruction other) {
      // Matches only another AndNode with an equal type; operands are not compared here.
      return other instanceof AndNode && other.asAnd().type == type;
   }

   @Override
   public final int opcode() {
      return 4;
   }

   @Override
   public final boolean isCommutative() {
      // Returning true lets callers swap a and b, since x & y equals y & x for every input.
      return true;
   }

   @Override
   public final Insn buildInt3(int dst, int a, int b) {
      return new Int3(dst, a, b);
   }

   @Override
   public final Insn buildLong3(int dst, int a, int b) {
      return new Long3(dst, a, b);
   }

   @Override
   public final Insn buildInt2(int dst, int a) {
      return new Int2(dst, a);
   }

   @Override
   public final Insn buildLong2(int dst, int a) {
      return new Long2(dst, a);
   }

   @Override
   public final Insn buildIntShift(int dst, int a, int shift) {
      return new IntShift(dst, a, shift);
   }

   @Override
   public final Insn buildLongShift(int dst, int a, int shift) {
      return new LongShift(dst, a, shift);
   }

   @Override
   public final LogicalOp getType() {
      return LogicalOp.AND;
   }

   @Override
   public final int applyInt(int left, int right) {
      return left & right;
   }

   @Override
   public final long applyLong(long left, long right) {
      return left & right;
   }

   @Override
   public final Object placeholder(Tracker token) {
      // Returns null for every token.
      return null;
   }

   @Override
   public final AndNode asAnd() {
      return this;
   }
}
