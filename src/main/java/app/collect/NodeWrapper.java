/*
 * Wraps a Collected node as a synthetic Dispatcher; the source is only asserted to be non-null and
 * is not kept.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Collected;

public class NodeWrapper implements Dispatcher {
   public final Collected node;

   public NodeWrapper(Source source, Collected node) {
      assert source != null;
      this.node = node;
   }

   @Override
   public final void forEachPair(Consumer consumer, Consumer tracker) {
      // Hands only this wrapper to the tracker; the consumer is never called.
      tracker.accept(this);
   }

   public final Collected getNode() {
      return node;
   }

   @Override
   public final NodeWrapper asWrapper() {
      return this;
   }

   @Override
   public final boolean isSynthetic() {
      return true;
   }
}
