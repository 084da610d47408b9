/*
 * Kotlin Function1 callback: casts its argument to NodeBuilder, adds it to the outer object's
 * target, and returns Status.OK.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class LambdaAdapter extends RenderableBase implements Function1 {
   public final Outer outer;

   @Override
   public final Object invoke(Object item) {
      NodeBuilder builder = (NodeBuilder)item;
      this.outer.getTarget().addItem(builder);
      return Status.OK;
   }

   public LambdaAdapter(Outer outer) {
      this.outer = outer;
      super();
   }
}
