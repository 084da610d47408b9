/*
 * Callback that adds each MessageBuilder2 it receives as a link on the delegate context's
 * listener, then returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class ImportVisitor extends RenderableBase implements Function1 {
   public final BaseContext delegate;

   @Override
   public final Object invoke(Object p1) {
      // The cast runs before the parameter check, so an argument of the wrong type fails with a
      // ClassCastException.
      MessageBuilder2 it = (MessageBuilder2) p1;
      Checks.checkParameter(it, "it");
      this.delegate.getListener().addLink(it);
      return Status.CONTINUE;
   }

   public ImportVisitor(BaseContext delegate) {
      this.delegate = delegate;
   }
}
