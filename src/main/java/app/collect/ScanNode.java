/*
 * Represents a flow expression that pairs a source Label with a ChainNode value whose data is an
 * int. Writing passes the value through the Flow cache, records it in metrics and emits it.
 * Applying it emits a line-number entry for the label with the value's data. Comparison with
 * another ScanNode goes through the config, which is handed applyMapping to compare values as ints
 * and then combine by source label.
 */
package app.collect;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Walker;
import common.BuildConfig;

public class ScanNode extends CfExpr {
   public final Label source;
   public final ChainNode value;
   public ScanNode(Label source, ChainNode value) {
      this.source = source;
      this.value = value;
   }
   public static void applyMapping(Walker walker, Comparison2 comparison2) {
      // Compares by the value's int data; the mapped comparison replaces the argument for the next
      // step.
      comparison2 = comparison2.mapToInt((ToIntFunction<ScanNode>)ScanNode::readValue);
      // the same key is used on both sides of the combination
      WalkKey key = walker.keyed();
      // The walker's key is given for both sides, so both nodes' labels are combined under one
      // key.
      comparison2.combine((Function<ScanNode, Label>)ScanNode::getSource, key, key);
   }
   @Override
   public final void writeTo(CodeEmitter2 output, Metrics metrics, Flow cache) {
      // The node returned by the cache, not the stored value, is the one recorded and emitted.
      ChainNode node = cache.visit(value);
      metrics.data(node);
      output.emitNode(node);
   }
   public static Label getSource(ScanNode expr) {
      return expr.source;
   }
   public static int readValue(ScanNode expression) {
      return expression.value.data();
   }
   @Override
   public final BranchResult.AccessResult mode(BranchResult.MethodResolver resolver, Code source, Context2 context) {
      // Access is always permitted, whatever the resolver, code or context.
      return BranchResult.AccessResult.PERMITTED;
   }
   @Override
   public final void visitEmpty(CodeVisitor visitor, Key key, ClassContext store, Descriptor descriptor) {
   }
   @Override
   public final void applyTo(ClassContext store, Context2 context, Descriptor descriptor, analysis.resolve.NodeTransformer transformer, 
       NodeState state, BuildConfig config, Dependency linker, 
       DelegatingVisitor dest) {
      dest.visitLineNumber(value.data(), source);
   }
   @Override
   public final ScanNode self() {
      return this;
   }
   @Override
   public final int evaluate(CfExpr operand, Config config, Walker walker) {
      // The operand is cast to ScanNode, so any other CfExpr subtype throws ClassCastException.
      return config.evaluateWith(this, (ScanNode)operand, comparison2 -> applyMapping(walker, comparison2));
   }
   public final Label source() {
      return source;
   }
   @Override
   public final int count() {
      return 210;
   }
   @Override
   public final boolean isLazy() {
      return false;
   }
   public ChainNode value() {
      return value;
   }
   @Override
   public final void accept(Dispatcher2 visitor) {
      visitor.dispatch(this);
   }
}
