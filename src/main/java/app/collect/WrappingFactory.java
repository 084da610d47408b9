package app.collect;

public final class WrappingFactory extends Result {
   public final analysis.resolve.Descriptor2 delegate;

   @Override
   public final WrappingFactory self() {
      return this;
   }

   /**
    * Builds a block for the delegate's owner with an empty list, then pairs that block with the
    * delegate.
    */
   @Override
   public final AbstractInstruction create(analysis.resolve.ClassContext context, FlowGraph graph) {
      Block block = graph.build(Blocks.create(this.delegate.owner, Lists.empty(), context));
      return new WrappedInstruction(this.delegate, block);
   }

   public final analysis.resolve.Descriptor2 getDelegate() {
      return this.delegate;
   }

   public WrappingFactory(analysis.resolve.Descriptor2 delegate) {
      this.delegate = delegate;
   }
}
