/*
 * A fixed-behaviour expression node with no state: each override either returns a constant or
 * makes exactly one call on the visitor, emitter or recorder passed to it, so the methods can be
 * called in any order.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.ExprComparator;
import analysis.resolve.Key;
import analysis.resolve.NodeRewriter;
import app.emit.EmitConfig;

public class DefaultInlinePolicy extends CfExpr {
   
   @Override
   public final boolean isEnabled() {
      return true;
   }
   
   @Override
   public final void dispatch(Dispatcher2 dispatcher) {
      dispatcher.visitDefault();
   }
   
   @Override
   public final void emit(ClassContext owner, Context2 parent, Descriptor descriptor, NodeRewriter dispatch, NodeTransformer declare, EmitConfig emitter, Dependency context, DelegatingVisitor peepholeEmitter) {
      // Writes only the single instruction 177, the same value getCode returns; every other
      // argument is ignored.
      peepholeEmitter.visitInsn(177);
   }
   
   @Override
   public final MethodResolver.AccessResult resolveAbstract(MethodResolver.Request resolver, Code code, Context2 abstractClass) {
      // Rejects every request without looking at the code or class.
      return MethodResolver.AccessResult.REJECTED;
   }
   
   @Override
   public final void resolveCatch(CodeVisitor resolver, Key exitStack, ClassContext stateValue, Descriptor startState) {
      resolver.finish();
   }
   
   @Override
   public final boolean isPure() {
      return true;
   }
   
   @Override
   public final void record(CodeEmitter2 ann, Metrics pin, Flow condition) {
      ann.recordDefault();
   }
   
   @Override
   public final int resolveInterfaceMethod(CfExpr code, Config _this, ExprComparator otherMethod) {
      // The comparison result is discarded, so the method returns 0 for any argument.
      ExprComparator.compareKinds(this, code);
      return 0;
   }

   @Override
   public final int getCode() {
      return 177;
   }
   
}
