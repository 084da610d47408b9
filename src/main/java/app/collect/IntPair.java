/*
 * An expression node holding two ints. emit looks up first in the metrics and emits that value as
 * an int constant along with second. visitWith reports the pair through visitIincInsn, and visit
 * passes first with the descriptor's default value. Comparison orders by first and then by second.
 */
package app.collect;

import java.util.function.ToIntFunction;

import analysis.resolve.Bindings;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import app.collect.Emitter2;
import analysis.resolve.NodeTransformer;
import app.config.Config;

public final class IntPair extends CfExpr {
   public final int first;
   public final int second;

   public IntPair(int first, int second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final void emit(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
      // The emitted constant is the value looked up for first, not first itself; the same value
      // fills both value arguments.
      int value = metrics.lookup(this.first).value;
      emitter.emitConstant(CfType.INT, value, value, this.second);
   }

   public static void registerComparators(Comparison2 comparison) {
      // Example: (1,5) against (2,0) is decided by first alone; (1,5) against (1,3) falls through
      // to second.
      comparison.comparing((ToIntFunction<IntPair>) IntPair::getFirst).comparing(IntPair::getSecond);
   }

   @Override
   public final void visitWith(ClassContext classContext, Context2 context, Descriptor descriptor, NodeTransformer nodeTransformer, TreeTransformer treeTransformer, Config config, Dependency dependency, DelegatingVisitor visitor) {
      visitor.visitIincInsn(this.first, this.second);
   }

   @Override
   public final AccessCheck.AccessResult checkAccess(AccessCheck.MethodResolver resolver, Code code, Context2 context) {
      // No check is made; every IntPair is allowed.
      return AccessCheck.AccessResult.ALLOWED;
   }

   @Override
   public final void visit(CodeVisitor visitor, Emitter2 emitter, ClassContext classContext, Descriptor descriptor) {
      visitor.visitValue(this.first, descriptor.defaultValue);
   }

   @Override
   public final void accept(Dispatcher2 dispatcher) {
      dispatcher.dispatch(this);
   }

   @Override
   public final int compareWith(CfExpr other, CompareContext compareContext, Bindings bindings) {
      // other is cast to IntPair, so a different node type here throws ClassCastException.
      return compareContext.compare(this, (IntPair) other, IntPair::registerComparators);
   }

   @Override
   public final int getTypeCode() {
      return 132;
   }

   public final int getFirst() {
      return this.first;
   }

   public final int getSecond() {
      return this.second;
   }
}
