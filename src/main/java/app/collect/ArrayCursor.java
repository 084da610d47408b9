/*
 * A list cursor over an OrderedHashMap2's values. The inherited LinkedIterator moves the position,
 * and next/previous read the map's values array at the slot it returns. add and set throw
 * UnsupportedOperationException.
 */
package app.collect;

public final class ArrayCursor extends LinkedIterator implements ListCursor {
   public final OrderedHashMap2 map;

   public ArrayCursor(OrderedHashMap2 var1) {
      super(var1);
      this.map = var1;
   }

   @Override
   public final void add(Object var1) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object next() {
      return this.map.values[this.advance()];
   }

   @Override
   public final Object previous() {
      return this.map.values[this.retreat()];
   }

   @Override
   public final void set(Object var1) {
      throw new UnsupportedOperationException();
   }
}
