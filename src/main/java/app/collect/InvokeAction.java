/*
 * A Kotlin one-argument function that casts its argument to MessageBuilder2 and rejects null
 * through Intrinsics. It then applies the host environment's scope to the builder and returns
 * Status.ACCEPT.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class InvokeAction extends RenderableBase implements Function1 {

   public final Environment host;

   @Override
   public final Object invoke(Object msg) {
      MessageBuilder2 builder = (MessageBuilder2)msg;
      Intrinsics.checkNotNullParameter(builder, "it");
      this.host.scope().apply(builder);
      return Status.ACCEPT;
   }

   public InvokeAction(Environment host) {
      super();
      this.host = host;
   }
}
