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
   @Override
   public final void writeElements(ElementWriter writer) {
      // keys[i] holds the writer's index for items[i], so key order follows item order.
      int[] keys = new int[items.size()];
      for (int i = 0; i < items.size(); i++) {
         Block node = (Block)items.get(i);
         int offset = writer.indexOf(opcode(), node);
         keys[i] = offset;
      }
      Block block = getBlock();
      // The instruction's own block is resolved with the same opcode and becomes the table's
      // offset.
      int offset = writer.indexOf(opcode(), block);
      writer.emitTable(this, new ElementTable(offset, keys, elements));
   }
   @Override
   public final boolean sameElements(AbstractInstruction expression) {
      // A null argument throws instead of returning false.
      Objects.requireNonNull(expression);
      if (!(expression instanceof ArrayValue))
         return false;
      // Arrays.equals compares element by element with equals, so length and order must both
      // match.
      return Arrays.equals(expression.asArray().elements, elements);
   }
   @Override
   public final Expression toExpression(ClassContext store) {
      return Expression.of(store.owner().typeRef, Neutral.create(), store);
   }
   @Override
   public final void visitChildren(Emitter block, ConstantSplitter method) {
      // Constant arguments are replaced before the statement is rewritten.
      method.replaceConstantArgs(this, block);
      method.rewriteStatement(this, block);
   }
   @Override
   public final boolean isBlocked(ClassContext store, Context2 context) {
      return false;
   }
   @Override
   public final BranchResult.AccessResult traversalMode(BranchResult.MethodResolver resolver, Context2 context) {
      return BranchResult.AccessResult.PERMITTED;
   }
   @Override
   public final void emit(Output output) {
      output.write(new CompositeNode2(elements), this);
   }
   @Override
   public final int maxCount() {
      return 65535;
   }
   @Override
   public final int weight() {
      return 70;
   }
   @Override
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
