package app.collect;

public class ValueHolder extends ValueState {
   /**
    * EMPTY is a shared NullHolder, not a ValueHolder.
    */
   public static final ValueState EMPTY = new NullHolder();
   public final Object value;

   public static ValueState emptyHolder() {
      return EMPTY;
   }

   @Override
   public final boolean isValid() {
      return true;
   }

   public Object getValue() {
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
}
