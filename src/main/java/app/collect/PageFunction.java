package app.collect;

import kotlin.jvm.functions.Function2;

public final class PageFunction extends RenderableBase implements Function2 {
   public final Context4 delegate;

   @Override
   public final Object apply(Object value) {
      HeaderSource it = (HeaderSource)value;
      NullChecks.checkNotNull(it, "it");
      this.delegate.target().process(it);
      return Status.DONE;
   }

   public PageFunction(Context4 delegate) {
      this.delegate = delegate;
   }
}
