/*
 * Callback that casts its argument to ConfigMessageBuilder, rejects null through NullChecks, adds
 * it as a value parameter on the delegate's target and returns Status.DONE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class PageFunction extends RenderableBase implements Function1 {
   public final Context4 delegate;

   @Override
   public final Object invoke(Object value) {
      ConfigMessageBuilder it = (ConfigMessageBuilder)value;
      NullChecks.checkNotNull(it, "it");
      this.delegate.target().addValueParameter(it);
      return Status.DONE;
   }

   public PageFunction(Context4 delegate) {
      this.delegate = delegate;
   }
}
