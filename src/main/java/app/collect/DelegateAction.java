/*
 * Adapts an ActionFactory to a one-argument function. invoke casts its argument to MutableFlags,
 * null-checks it under the name "it", applies the bound delegate to it and returns Status.DONE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class DelegateAction extends RenderableBase implements Function1 {
   public final ActionFactory delegate;

   @Override
   public final Object invoke(Object argument) {
      MutableFlags flags = (MutableFlags) argument;
      NullChecks.checkParameter(flags, "it");
      ActionFactory.bind(this.delegate).apply(flags);
      return Status.DONE;
   }

   public DelegateAction(ActionFactory delegate) {
      super();
      this.delegate = delegate;
   }
}
