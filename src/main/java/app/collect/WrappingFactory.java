/*
 * Candidate that holds a Descriptor2 and builds an instruction from it.
 */
package app.collect;

public final class WrappingFactory extends Candidate {
   public final analysis.resolve.Descriptor2 delegate;

   public final WrappingFactory self() {
      return this;
   }

   public final AbstractInstruction create(analysis.resolve.ClassContext context, FlowGraph graph) {
      // Emits a block for a spec of the delegate's owner, then wraps the block and the delegate in
      // a DexOperation with opcode 0x62 and an empty list; context is not read.
      Block block = graph.emit(null, Specs.of(this.delegate.owner));
      return new DexOperation(0x62, this.delegate, 0, block, Lists.empty());
   }

   public final analysis.resolve.Descriptor2 getDelegate() {
      return this.delegate;
   }

   public WrappingFactory(analysis.resolve.Descriptor2 delegate) {
      this.delegate = delegate;
   }
}
