package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * A function that, given MutableFlags, builds a message typed with their built value and adds it
 * to the items of the source's flags, then returns Status.OK.
 */
public final class DirectionConverter extends RenderableBase implements Function1 {
   public final FlagSource source;
   public final Variance   variance;

   @Override
   public final Object invoke(Object var1) {
      MutableFlags var3 = (MutableFlags)var1;
      MutableFlags var4 = FlagSource.flagsOf(this.source);
      MessageBuilder3 var2 = MessageBuilder3.create();
      Variance var5 = this.variance;
      // Only IN and OUT set a kind. Any other variance leaves the message's kind at whatever
      // create() gave it.
      if(var5 == Variance.IN) {
         var2.setKind(Kind.IN);
      } else if(var5 == Variance.OUT) {
         var2.setKind(Kind.OUT);
      }

      var2.setType(var3.build());
      var4.addItem(var2);
      return Status.OK;
   }

   public DirectionConverter(FlagSource var1, Variance var2) {
      super();
      this.source = var1;
      this.variance = var2;
   }
}
