package app.collect;

/**
 * A SourceNodeBase that adds nothing and passes parent, graph and merger to it.
 */
public final class DefaultSourceNode extends SourceNodeBase {
   public DefaultSourceNode(Parent var1, FlowGraph var2, Merger var3) {
      super(var1, var2, var3);
   }
}
