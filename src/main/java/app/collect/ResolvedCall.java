/*
 * Builds a column from a call chain by naming the first call node after the receiver's argument.
 */
package app.collect;

import analysis.resolve.ColumnRef;

public final class ResolvedCall extends GraphGenerator {
   public final CallChain descriptor;
   public final Receiver receiver;

   @Override
   public final ColumnRef createGraph() {
      // Sets the target in place on the descriptor's first node, so each call overwrites it for
      // every holder of that chain. The receiver's value must be a NamedArgument.
      CallNode callNode = this.descriptor.nodes.get(0);
      String targetName = ((NamedArgument)this.receiver.getValue()).name();
      callNode.setTarget(targetName);
      return this.descriptor.factory.create().column(callNode.toString());
   }

   public ResolvedCall(CallChain descriptor, Receiver receiver) {
      super();
      this.descriptor = descriptor;
      this.receiver = receiver;
   }
}
