/*
 * Represents a constant instruction that carries a fixed array of element descriptors alongside
 * the operand blocks given to the superclass. When written, each operand block and the
 * instruction's own block are turned into slot numbers by the writer. These slots go into an
 * ElementTable together with the descriptors. Two such instructions are equal when their
 * descriptor arrays are equal, and the fatality and access checks always pass.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import bytecode.decode.ElementTable;

public final class ArrayValue extends AbstractInstruction {
   public final Descriptor2[] elements;
   public ArrayValue(Descriptor2[] array, Block expr, ArrayList<Block> list) {
      super(expr, list);
      this.elements = array;
   }
   @Override
   public final Object placeholder(Tracker emitter) {
      return null;
   }
   public final void writeElements(ComplexOp writer) {
      // One slot per operand, in operand order: keys[i] is the slot of operands.get(i).
      int[] keys = new int[operands.size()];
      for (int i = 0; i < operands.size(); i++) {
         Block node = operands.get(i);
         int offset = writer.slotOf(key(), node);
         keys[i] = offset;
      }
      Block block = getBlock();
      // The instruction's own block gives the slot passed first to the ElementTable, ahead of the
      // operand slots.
      int offset = writer.slotOf(key(), block);
      writer.emit(this, new ElementTable(offset, keys, elements));
   }
   @Override
   public final boolean sameAs(AbstractInstruction expression) {
      Objects.requireNonNull(expression);
      if (!(expression instanceof ArrayValue))
         return false;
      // Operand blocks are not compared: two instances whose descriptors are equal element by
      // element under Arrays.equals count as the same even if their operands differ. A null
      // argument throws before the type test.
      return Arrays.equals(expression.asArray().elements, elements);
   }
   public final Specs toExpression(ClassContext store) {
      return Specs.of(store.getDescriptor().objectArrayTag);
   }
   @Override
   public final void rewrite(Emitter block, ConstantSplitter method) {
      method.replaceConstantArgs(this, block);
      method.rewriteStatement(this, block);
   }
   @Override
   public final boolean isFatal(ClassContext store, Context2 context) {
      return false;
   }
   @Override
   public final AccessCheck.AccessResult check(AccessCheck.MethodResolver resolver, Context2 context) {
      return AccessCheck.AccessResult.ALLOWED;
   }
   public final void emit(Output output) {
      output.write(new CompositeNode2(elements), this);
   }
   public final int maxCount() {
      return 65535;
   }
   @Override
   public final int opcode() {
      return 70;
   }
   public final int capacity() {
      return 65535;
   }
   @Override
   public final ArrayValue asArray() {
      return this;
   }
   @Override
   public final boolean isConstant() {
      return true;
   }
}
