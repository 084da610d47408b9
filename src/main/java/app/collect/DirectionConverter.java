package app.collect;

public final class DirectionConverter extends RenderableBase implements UnaryFunction {
   public final FlagSource source;
   public final Variance   variance;

   @Override
   public final Object apply(Object var1) {
      // Input must be MutableFlags, otherwise the cast throws ClassCastException.
      MutableFlags var3 = (MutableFlags)var1;
      MutableFlags var4 = FlagSource.flagsOf(this.source);
      MessageBuilder3 var2 = Messages.newBuilder();
      Variance var5 = this.variance;
      // Only IN and OUT set a kind; any other variance leaves it unset.
      if(var5 == Variance.IN) {
         var2.setKind(Kind.IN);
      } else if(var5 == Variance.OUT) {
         var2.setKind(Kind.OUT);
      }

      var2.setType(var3.getType());
      var4.mergeInto(var2);
      // Returns Status.OK in every case.
      return Status.OK;
   }

   public DirectionConverter(FlagSource var1, Variance var2) {
      super();
      this.source = var1;
      this.variance = var2;
   }
}
