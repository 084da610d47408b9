package app.collect;

public class ValueHolder extends ValueState {
   /**
    * EMPTY is a shared NullHolder, not a ValueHolder.
    */
   public static final ValueState EMPTY = new NullHolder();
   public final LatticeBase value;

   public static ValueState emptyHolder() {
      return EMPTY;
   }

   @Override
   public final boolean isValid() {
      return true;
   }

   public LatticeBase getValue() {
      return this.value;
   }

   @Override
   public final ValueHolder asValue() {
      return this;
   }

   /**
    * The int argument is ignored.
    */
   public ValueHolder(LatticeBase value, int unused) {
      this(value);
   }

   public ValueHolder(LatticeBase value) {
      super();
      this.value = value;
   }

   /** The value, as a method's values are joined from it (ValueCache). */
   public LatticeBase getOwner() {
      return value;
   }

   /** The state as the merger of a field's values (ValueCache). */
   public MessageMerger getTarget() {
      return (MessageMerger) this;
   }
}
